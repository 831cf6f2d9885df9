/*
 * Inflates or wraps the small_native_container layout, rooted in a RelativeLayout, and keeps a
 * FrameLayout, a Shimmer library ShimmerFrameLayout and a nested SmallShimmerBinding. bind first
 * finds the native_ad view and binds it with SmallShimmerBinding.bind, then looks up the frame and
 * the shimmer container. The whole binding fails if the nested layout or either later view is
 * incomplete.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import us.jalsavik.space.R;

public final class SmallNativeContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot returns the view found under native_ad, and
   * its fields reach that subtree's children.
   */
  @NonNull
  public final SmallShimmerBinding nativeAd;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private SmallNativeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull SmallShimmerBinding nativeAd, @NonNull FrameLayout nativeView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.nativeAd = nativeAd;
    this.nativeView = nativeView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_native_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.native_ad;
      // Looked up as a plain View because it is passed straight to SmallShimmerBinding.bind. That
      // call casts it to LinearLayout and checks its own children, and it throws its own
      // exception, naming the nested id, before native_view or shimmer_view_container are looked
      // up.
      View nativeAd = rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }
      SmallShimmerBinding binding_nativeAd = SmallShimmerBinding.bind(nativeAd);

      id = R.id.native_view;
      FrameLayout nativeView = rootView.findViewById(id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; the nested
      // binding is already built by then.
      return new SmallNativeContainerBinding((RelativeLayout) rootView, binding_nativeAd,
          nativeView, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
