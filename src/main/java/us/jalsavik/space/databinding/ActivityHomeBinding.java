/*
 * Binds the home screen's layout: a CoordinatorLayout root and fifteen child views, namely five
 * cards, three text views, a floating action button, a MyRecyclerView, two layouts, a progress
 * bar, a ShimmerFrameLayout and a linear layout. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. Only when all fifteen resolve does it call
 * the private constructor, so every field of a returned binding is non-null and cannot be
 * reassigned.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import us.jalsavik.space.R;
import us.jalsavik.space.me.widgets.MyRecyclerView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView appLock;

  @NonNull
  public final TextView contact;

  @NonNull
  public final CardView contactUs;

  @NonNull
  public final TextView date;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The view with id home_launcher must be a MyRecyclerView; a plain RecyclerView there fails with
   * ClassCastException when findViewById's result is assigned.
   */
  @NonNull
  public final MyRecyclerView homeLauncher;

  @NonNull
  public final RelativeLayout nativeCont;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ProgressBar pbLoadingApp;

  @NonNull
  public final CardView removeAds;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout shortCut;

  @NonNull
  public final TextView time;

  @NonNull
  public final CardView upgrade;

  @NonNull
  public final CardView upperItem;

  /**
   * Private: bind is the only caller, and it passes the views in the same order as these
   * parameters.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView appLock,
      @NonNull TextView contact, @NonNull CardView contactUs, @NonNull TextView date,
      @NonNull FloatingActionButton fab, @NonNull MyRecyclerView homeLauncher,
      @NonNull RelativeLayout nativeCont, @NonNull FrameLayout nativeView,
      @NonNull ProgressBar pbLoadingApp, @NonNull CardView removeAds,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull LinearLayout shortCut,
      @NonNull TextView time, @NonNull CardView upgrade, @NonNull CardView upperItem) {
    this.rootView = rootView;
    this.appLock = appLock;
    this.contact = contact;
    this.contactUs = contactUs;
    this.date = date;
    this.fab = fab;
    this.homeLauncher = homeLauncher;
    this.nativeCont = nativeCont;
    this.nativeView = nativeView;
    this.pbLoadingApp = pbLoadingApp;
    this.removeAds = removeAds;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shortCut = shortCut;
    this.time = time;
    this.upgrade = upgrade;
    this.upperItem = upperItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflation never attaches; a given parent only affects
    // layout parameters. attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, then breaks on null. The return at the end of the
    // block is reached only if all fifteen checks pass. For example, if the first fourteen views
    // exist but upper_item does not, id equals R.id.upper_item when control leaves the block.
    missingId: {
      id = R.id.app_lock;
      CardView appLock = rootView.findViewById(id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_us;
      CardView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // A lookup that finds a view of the wrong type throws ClassCastException here instead of
      // reaching the missing-id message.
      id = R.id.home_launcher;
      MyRecyclerView homeLauncher = rootView.findViewById(id);
      if (homeLauncher == null) {
        break missingId;
      }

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

      id = R.id.pb_loading_app;
      ProgressBar pbLoadingApp = rootView.findViewById(id);
      if (pbLoadingApp == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      CardView removeAds = rootView.findViewById(id);
      if (removeAds == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.short_cut;
      LinearLayout shortCut = rootView.findViewById(id);
      if (shortCut == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.upgrade;
      CardView upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upper_item;
      CardView upperItem = rootView.findViewById(id);
      if (upperItem == null) {
        break missingId;
      }

      // The casted root and the fifteen views must follow the constructor's parameter order;
      // several arguments share a type, such as the five CardViews, so a swap would still compile.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, appLock, contact, contactUs,
          date, fab, homeLauncher, nativeCont, nativeView, pbLoadingApp, removeAds,
          shimmerViewContainer, shortCut, time, upgrade, upperItem);
    }
    // getResourceName gives the id's resource name, so the message points to the layout entry
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
