/*
 * Binds the big_shimmer layout, whose LinearLayout root carries two views by ID and is itself
 * exposed a second time as backgroundMedium. bind looks up ad_options_view, takes the root for the
 * middle field without a search, then looks up native_ad_view. It throws a NullPointerException
 * naming the first missing ID.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.big_shimmer} layout resource.
 */
public final class BigShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adOptionsView;

  /**
   * Refers to the same object as rootView, so changes through either field act on one view.
   */
  @NonNull
  public final LinearLayout backgroundMedium;

  @NonNull
  public final RelativeLayout nativeAdView;

  private BigShimmerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adOptionsView,
      @NonNull LinearLayout backgroundMedium, @NonNull RelativeLayout nativeAdView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.backgroundMedium = backgroundMedium;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_options_view;
      LinearLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        break missingId;
      }

      // The root view itself is the background_medium view.
      LinearLayout backgroundMedium = (LinearLayout) rootView;

      // The root step above does no lookup and leaves id unchanged, so id is set afresh here and a
      // missing native_ad_view is reported under its own ID.
      id = R.id.native_ad_view;
      RelativeLayout nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as backgroundMedium.
      return new BigShimmerBinding((LinearLayout) rootView, adOptionsView, backgroundMedium,
          nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
