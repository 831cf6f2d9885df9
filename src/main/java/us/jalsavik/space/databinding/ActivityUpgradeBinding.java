/*
 * Binds the activity_upgrade layout, a CoordinatorLayout root with five views reached by ID: two
 * containers, a RecyclerView, a ShimmerFrameLayout and a Toolbar. Inflation always passes through
 * bind. bind checks the IDs in field order and stops at the first missing one with a
 * NullPointerException that carries its resource name. The resulting binding holds only final
 * references, so it reflects a single inflated tree.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.activity_upgrade} layout resource.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, which is why bind casts the incoming view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout nativeCont;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUpgradeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout nativeCont, @NonNull FrameLayout nativeView,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nativeCont = nativeCont;
    this.nativeView = nativeView;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With a true flag, the root is added by
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the failure path below reports the ID that broke out rather
    // than the last one in the list.
    int id;
    missingId: {
      id = R.id.native_cont;
      RelativeLayout nativeCont = rootView.findViewById(id);
      if (nativeCont == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = rootView.findViewById(id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded.
      return new ActivityUpgradeBinding((CoordinatorLayout) rootView, nativeCont, nativeView,
          recyclerView, shimmerViewContainer, toolbar);
    }
    // For example, a layout lacking the Toolbar leaves id at R.id.toolbar, and the message ends
    // with that ID's full name in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
