/*
 * Binds the add-app screen's layout to typed references: a CoordinatorLayout root and eight named
 * child views, among them a list, a button, a text view, a progress bar, a toolbar and a
 * ShimmerFrameLayout. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind resolves the children by id in a fixed order and builds the object only
 * after every lookup succeeds, so each public field of a returned binding points to a real view.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import us.jalsavik.space.R;

public final class ActivityAddAppBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given view to it; a root of another type
   * fails at that cast with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final AppCompatButton cloneApps;

  @NonNull
  public final TextView error;

  @NonNull
  public final RelativeLayout nativeCont;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only path to an instance and no instance exists with an unchecked
   * field.
   */
  private ActivityAddAppBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView appList,
      @NonNull AppCompatButton cloneApps, @NonNull TextView error,
      @NonNull RelativeLayout nativeCont, @NonNull FrameLayout nativeView,
      @NonNull ProgressBar progressCircular, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appList = appList;
    this.cloneApps = cloneApps;
    this.error = error;
    this.nativeCont = nativeCont;
    this.nativeView = nativeView;
    this.progressCircular = progressCircular;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a given parent only supplies layout parameters
    // and the attach happens in the next step; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAppBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the id just tried. For example, if app_list is found but clone_apps is not, the checks
    // stop there and the error names clone_apps.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.clone_apps;
      AppCompatButton cloneApps = rootView.findViewById(id);
      if (cloneApps == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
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

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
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

      return new ActivityAddAppBinding((CoordinatorLayout) rootView, appList, cloneApps, error,
          nativeCont, nativeView, progressCircular, shimmerViewContainer, toolbar);
    }
    // getResourceName turns the numeric id into a readable name for the message; findViewById
    // searches the whole subtree, so a view nested at any depth counts as found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
