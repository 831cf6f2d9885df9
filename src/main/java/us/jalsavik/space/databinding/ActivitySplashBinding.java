/*
 * Binds the activity_splash layout: a RelativeLayout root holding a TextView with ID name and a
 * TyperTextView with ID setting. Both inflate overloads end in bind. bind looks up the two IDs in
 * that order and throws a NullPointerException naming the first one it cannot find.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hanks.htextview.typer.TyperTextView;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.activity_splash} layout resource.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TyperTextView setting;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TyperTextView setting) {
    this.rootView = rootView;
    this.name = name;
    this.setting = setting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it still names the missing view. If name is
    // found but setting is not, the message carries the name of R.id.setting.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.setting;
      TyperTextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type, so any other root fails here with
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, name, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
