/*
 * Inflates or wraps the phone_horizontal layout, whose root is a CardView, and keeps references to
 * an icon image, a name text and a CheckBox. Both inflate overloads end in bind, which finds the
 * three children in order. It returns a binding only when all of them exist, and otherwise throws
 * a NullPointerException naming the first absent id.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class PhoneHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAppIcon;

  @NonNull
  public final TextView itemAppName;

  /**
   * The only interactive child; its checked state lives in the CheckBox itself, and the binding
   * holds just the reference.
   */
  @NonNull
  public final CheckBox selected;

  private PhoneHorizontalBinding(@NonNull CardView rootView, @NonNull ImageView itemAppIcon,
      @NonNull TextView itemAppName, @NonNull CheckBox selected) {
    this.rootView = rootView;
    this.itemAppIcon = itemAppIcon;
    this.itemAppName = itemAppName;
    this.selected = selected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the view happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // If the icon is found but item_app_name is not, the break leaves id at R.id.item_app_name.
    // The selected lookup is then never attempted, and the message below names item_app_name.
    missingId: {
      id = R.id.item_app_icon;
      ImageView itemAppIcon = rootView.findViewById(id);
      if (itemAppIcon == null) {
        break missingId;
      }

      id = R.id.item_app_name;
      TextView itemAppName = rootView.findViewById(id);
      if (itemAppName == null) {
        break missingId;
      }

      id = R.id.selected;
      CheckBox selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three children
      // were found.
      return new PhoneHorizontalBinding((CardView) rootView, itemAppIcon, itemAppName, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
