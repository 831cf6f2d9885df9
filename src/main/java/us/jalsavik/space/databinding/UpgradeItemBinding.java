/*
 * Inflates or wraps the upgrade_item layout, whose root is a CardView, and keeps references to
 * four text views plus the root again as parentItem. bind looks up the four text children in order
 * and takes parentItem from the root without a lookup. The first absent id raises a
 * NullPointerException carrying its resource name.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class UpgradeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView off;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final CardView parentItem;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subscribed;

  private UpgradeItemBinding(@NonNull CardView rootView, @NonNull TextView name,
      @NonNull TextView off, @NonNull CardView parentItem, @NonNull TextView price,
      @NonNull TextView subscribed) {
    this.rootView = rootView;
    this.name = name;
    this.off = off;
    this.parentItem = parentItem;
    this.price = price;
    this.subscribed = subscribed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.upgrade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // If name is found but off is absent, the break leaves id at R.id.off. The price and
    // subscribed lookups never run, and the message names off.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.off;
      TextView off = rootView.findViewById(id);
      if (off == null) {
        break missingId;
      }

      // No lookup: the root serves as this field, so it cannot be missing. A root that is not a
      // CardView throws ClassCastException here, before price and subscribed are checked.
      CardView parentItem = (CardView) rootView;

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscribed;
      TextView subscribed = rootView.findViewById(id);
      if (subscribed == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this cast succeeds because the earlier one
      // already did.
      return new UpgradeItemBinding((CardView) rootView, name, off, parentItem, price, subscribed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
