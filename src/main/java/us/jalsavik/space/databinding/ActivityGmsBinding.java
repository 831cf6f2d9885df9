/*
 * Binds the GMS screen layout: a ConstraintLayout root, a RecyclerView and an included toolbar
 * layout exposed as its own ViewToolbarBinding. inflate builds the tree and passes the root to
 * bind. bind finds the list, then the include's root view, then wraps that view in the nested
 * binding, throwing NullPointerException with the resource name if either id is absent.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class ActivityGmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, so callers reach the toolbar's children through it.
   */
  @NonNull
  public final ViewToolbarBinding toolbarLayout;

  private ActivityGmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View so the same null check applies before the nested bind sees it.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind gets this view as its own root, so its lookups search only within the
      // included subtree.
      ViewToolbarBinding binding_toolbarLayout = ViewToolbarBinding.bind(toolbarLayout);

      return new ActivityGmsBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbarLayout);
    }
    // Reached only by a break above; id then names whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
