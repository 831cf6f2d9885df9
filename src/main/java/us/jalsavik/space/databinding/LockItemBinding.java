/*
 * Inflates or wraps the lock_item layout, whose root is a CardView, and keeps direct references to
 * its icon image, name text and two more image views, so callers need not look them up again. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order. It builds the
 * immutable binding only when all four children are present, and otherwise throws a
 * NullPointerException naming the first missing view.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

public final class LockItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAppIcon;

  @NonNull
  public final TextView itemAppName;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView unLock;

  private LockItemBinding(@NonNull CardView rootView, @NonNull ImageView itemAppIcon,
      @NonNull TextView itemAppName, @NonNull ImageView lock, @NonNull ImageView unLock) {
    this.rootView = rootView;
    this.itemAppIcon = itemAppIcon;
    this.itemAppName = itemAppName;
    this.lock = lock;
    this.unLock = unLock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater takes layout params from it
    // without adding the view. Attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. For example, if the
    // icon and name are found but lock is not, id still holds R.id.lock and the exception below
    // names it.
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

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.un_lock;
      ImageView unLock = rootView.findViewById(id);
      if (unLock == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other root class throws ClassCastException here.
      return new LockItemBinding((CardView) rootView, itemAppIcon, itemAppName, lock, unLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
