/*
 * Binds the item_xp layout, a ConstraintLayout root with two TextViews, a CheckBox, an ImageView
 * and a LinearLayout reached by ID. bind looks them up in field order. It throws a
 * NullPointerException carrying the resource name of the first ID it cannot find; otherwise it
 * returns a binding with all five views set.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.item_xp} layout resource.
 */
public final class ItemXpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CheckBox enable;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Separate from the root. desc and name are looked up from rootView, not from this layout, so
   * they need not sit inside it.
   */
  @NonNull
  public final LinearLayout textLayout;

  private ItemXpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull CheckBox enable, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.enable = enable;
    this.icon = icon;
    this.name = name;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXpBinding bind(@NonNull View rootView) {
    // For example, with desc, enable and icon found but name absent, id is R.id.name at the break
    // and text_layout is never searched.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.enable;
      CheckBox enable = rootView.findViewById(id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a ConstraintLayout root.
      return new ItemXpBinding((ConstraintLayout) rootView, desc, enable, icon, name, textLayout);
    }
    // getResourceName gives the full name, in the form package:id/name, for the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
