/*
 * Binds a layout whose root is a FrameLayout and looks up no child view by id. bind uses the root
 * itself as both the root and the container field, so the two refer to the same object, and bind
 * has no missing-id path.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class ActivityBiometricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityBiometricBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail, this explicit check is what rejects a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root, not a child; a root of any other type fails this cast with
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityBiometricBinding((FrameLayout) rootView, container);
  }
}
