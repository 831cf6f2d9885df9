/*
 * Binds the activity_osmdroid layout, whose ConstraintLayout root must hold an osmdroid MapView
 * with ID map. With a single view to check, bind tests it directly rather than through a labelled
 * block. It throws a NullPointerException naming the ID when that view is absent.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.osmdroid.views.MapView;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.activity_osmdroid} layout resource.
 */
public final class ActivityOsmdroidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView map;

  private ActivityOsmdroidBinding(@NonNull ConstraintLayout rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOsmdroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOsmdroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag is false only gives the root layout
    // parameters. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_osmdroid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOsmdroidBinding bind(@NonNull View rootView) {
    MapView map = rootView.findViewById(R.id.map);
    if (map == null) {
      String missingId = rootView.getResources().getResourceName(R.id.map);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a ConstraintLayout.
    return new ActivityOsmdroidBinding((ConstraintLayout) rootView, map);
  }
}
