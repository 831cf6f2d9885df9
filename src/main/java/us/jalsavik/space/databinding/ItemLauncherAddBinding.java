/*
 * Binds the item_launcher_add layout, a ConstraintLayout root with one AppCompatImageView under ID
 * item_app_more_iv. bind checks that single ID without a labelled block and throws a
 * NullPointerException naming it when absent.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.item_launcher_add} layout resource.
 */
public final class ItemLauncherAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemAppMoreIv;

  private ItemLauncherAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemAppMoreIv) {
    this.rootView = rootView;
    this.itemAppMoreIv = itemAppMoreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. The root is attached only by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_launcher_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherAddBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so this ID may belong to the root.
    AppCompatImageView itemAppMoreIv = rootView.findViewById(R.id.item_app_more_iv);
    if (itemAppMoreIv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_app_more_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemLauncherAddBinding((ConstraintLayout) rootView, itemAppMoreIv);
  }
}
