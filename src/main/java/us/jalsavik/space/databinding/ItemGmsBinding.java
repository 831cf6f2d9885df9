/*
 * Binds the item_gms layout, a LinearLayout root with a Switch under checkbox and a TextView under
 * tvTitle. Both inflate overloads create the tree and pass it to bind. bind looks up the two IDs
 * in that order and throws a NullPointerException naming the first missing one.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.item_gms} layout resource.
 */
public final class ItemGmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a platform Switch. The generic findViewById result is cast to Switch on assignment in
   * bind, so a view of another type under this ID throws ClassCastException.
   */
  @NonNull
  public final Switch checkbox;

  @NonNull
  public final TextView tvTitle;

  private ItemGmsBinding(@NonNull LinearLayout rootView, @NonNull Switch checkbox,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_gms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGmsBinding bind(@NonNull View rootView) {
    // Holds the ID under test. When only tvTitle is missing, id is R.id.tvTitle at the break and
    // the message names it.
    int id;
    missingId: {
      id = R.id.checkbox;
      Switch checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGmsBinding((LinearLayout) rootView, checkbox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
