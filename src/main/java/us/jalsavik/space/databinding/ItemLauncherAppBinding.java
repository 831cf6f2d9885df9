/*
 * Binds the item_launcher_app layout, a RelativeLayout root holding a container, a
 * LauncherIconView, a MarqueeTextView and two AppCompatImageViews. The LauncherIconView and
 * MarqueeTextView are custom widget types from the app's own widgets package. The inflate
 * overloads produce the tree, and bind resolves the five IDs in field order. It stops at the first
 * missing one with a NullPointerException that names it. All references are final, so a binding
 * stays tied to the tree it was built from.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import us.jalsavik.space.R;
import us.jalsavik.space.me.widgets.LauncherIconView;
import us.jalsavik.space.me.widgets.MarqueeTextView;

/**
 * A view binding for the {@code R.layout.item_launcher_app} layout resource.
 */
public final class ItemLauncherAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appCont;

  @NonNull
  public final LauncherIconView itemAppIcon;

  @NonNull
  public final AppCompatImageView itemAppMoreIv;

  @NonNull
  public final MarqueeTextView itemAppName;

  @NonNull
  public final AppCompatImageView lock;

  private ItemLauncherAppBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appCont,
      @NonNull LauncherIconView itemAppIcon, @NonNull AppCompatImageView itemAppMoreIv,
      @NonNull MarqueeTextView itemAppName, @NonNull AppCompatImageView lock) {
    this.rootView = rootView;
    this.appCont = appCont;
    this.itemAppIcon = itemAppIcon;
    this.itemAppMoreIv = itemAppMoreIv;
    this.itemAppName = itemAppName;
    this.lock = lock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attachment is done by addView when
    // asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_launcher_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherAppBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If, say, app_cont and item_app_icon exist but item_app_more_iv
    // does not, the break leaves id at R.id.item_app_more_iv and the remaining IDs are not
    // searched.
    int id;
    missingId: {
      id = R.id.app_cont;
      RelativeLayout appCont = rootView.findViewById(id);
      if (appCont == null) {
        break missingId;
      }

      id = R.id.item_app_icon;
      // Assigning to LauncherIconView casts the found view, so a different view type under this ID
      // throws ClassCastException.
      LauncherIconView itemAppIcon = rootView.findViewById(id);
      if (itemAppIcon == null) {
        break missingId;
      }

      id = R.id.item_app_more_iv;
      AppCompatImageView itemAppMoreIv = rootView.findViewById(id);
      if (itemAppMoreIv == null) {
        break missingId;
      }

      id = R.id.item_app_name;
      MarqueeTextView itemAppName = rootView.findViewById(id);
      if (itemAppName == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      return new ItemLauncherAppBinding((RelativeLayout) rootView, appCont, itemAppIcon,
          itemAppMoreIv, itemAppName, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
