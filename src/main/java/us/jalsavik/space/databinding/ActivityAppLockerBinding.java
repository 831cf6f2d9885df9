/*
 * Wraps the app-locker screen's layout in an object holding its CoordinatorLayout root and six
 * child views: three text views, a progress bar, a RecyclerView and a toolbar. inflate builds the
 * tree from the layout resource and hands it to bind, which resolves the children by id in
 * declaration order. At the first id it cannot find, it throws NullPointerException naming that
 * id, so a returned binding has no null field.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class ActivityAppLockerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView noAdded;

  @NonNull
  public final TextView off;

  @NonNull
  public final ProgressBar pbLoadingApp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAppLockerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView explain,
      @NonNull TextView noAdded, @NonNull TextView off, @NonNull ProgressBar pbLoadingApp,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.explain = explain;
    this.noAdded = noAdded;
    this.off = off;
    this.pbLoadingApp = pbLoadingApp;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used for layout parameters only; attachment is done here by
    // addView so that both overloads share one bind path.
    View root = inflater.inflate(R.layout.activity_app_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockerBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in this order; the first null jumps to the throw, and the later lookups
    // never run.
    missingId: {
      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.no_added;
      TextView noAdded = rootView.findViewById(id);
      if (noAdded == null) {
        break missingId;
      }

      id = R.id.off;
      TextView off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      id = R.id.pb_loading_app;
      ProgressBar pbLoadingApp = rootView.findViewById(id);
      if (pbLoadingApp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityAppLockerBinding((CoordinatorLayout) rootView, explain, noAdded, off,
          pbLoadingApp, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
