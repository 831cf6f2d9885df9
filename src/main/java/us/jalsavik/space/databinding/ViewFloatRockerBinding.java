/*
 * Inflates or wraps the view_float_rocker layout, whose ConstraintLayout root holds a single
 * RockerView child, and exposes that child. bind finds the rocker by id and throws a
 * NullPointerException naming it when it is absent.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;
import us.jalsavik.space.widget.RockerView;

public final class ViewFloatRockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RockerView rocker;

  private ViewFloatRockerBinding(@NonNull ConstraintLayout rootView, @NonNull RockerView rocker) {
    this.rootView = rootView;
    this.rocker = rocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatRockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_rocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatRockerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      id = R.id.rocker;
      // The result is cast to RockerView on assignment, so any other view class under R.id.rocker
      // throws ClassCastException.
      RockerView rocker = rootView.findViewById(id);
      if (rocker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewFloatRockerBinding((ConstraintLayout) rootView, rocker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
