/*
 * Wraps the small_shimmer layout, rooted in a LinearLayout, and keeps references to six children,
 * either after inflating it or, as SmallNativeContainerBinding does, by binding an existing view.
 * Most fields are typed only as View, so bind accepts any view class under those ids; only
 * background must be a RelativeLayout. Lookups run in a fixed order, and the first absent id ends
 * bind with a NullPointerException naming it.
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

public final class SmallShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so callers get only View methods here. Setting text or an image requires a cast
   * by the caller.
   */
  @NonNull
  public final View adNotificationView;

  @NonNull
  public final View advertiserTextView;

  /**
   * The one child with a concrete type; bind throws ClassCastException if R.id.background holds
   * anything other than a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final View bodyTextView;

  @NonNull
  public final View iconImageView;

  @NonNull
  public final View titleTextView;

  private SmallShimmerBinding(@NonNull LinearLayout rootView, @NonNull View adNotificationView,
      @NonNull View advertiserTextView, @NonNull RelativeLayout background,
      @NonNull View bodyTextView, @NonNull View iconImageView, @NonNull View titleTextView) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.advertiserTextView = advertiserTextView;
    this.background = background;
    this.bodyTextView = bodyTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.small_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallShimmerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // A failed lookup breaks out with id at that lookup. For example, when only title_text_view is
    // missing, all five earlier lookups succeed and the message names title_text_view.
    missingId: {
      id = R.id.ad_notification_view;
      View adNotificationView = rootView.findViewById(id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.advertiser_textView;
      View advertiserTextView = rootView.findViewById(id);
      if (advertiserTextView == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      View bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      View iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      View titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // When this is reached through SmallNativeContainerBinding, the view under native_ad is the
      // root here, so that view must be a LinearLayout or this cast throws ClassCastException.
      return new SmallShimmerBinding((LinearLayout) rootView, adNotificationView,
          advertiserTextView, background, bodyTextView, iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
