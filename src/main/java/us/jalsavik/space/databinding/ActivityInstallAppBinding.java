/*
 * Binds the install-app screen's layout: a LinearLayout root and seventeen child views, including
 * buttons, text views, images, a switch, a circular progress bar and a shimmer container. inflate
 * turns the layout resource into a tree and passes its root to bind. bind checks each id in
 * declaration order and throws NullPointerException naming the first missing one, so a returned
 * binding holds a real view in every field. The fields are final and set once, and callers use
 * them directly instead of calling findViewById.
 */
package us.jalsavik.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import us.jalsavik.space.R;

public final class ActivityInstallAppBinding implements ViewBinding {
  /**
   * The root type is fixed by the cast in bind; a layout whose root is not a LinearLayout fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout belowButton;

  /**
   * The view behind this id must be that progress-bar class, because the assignment in bind casts
   * to it.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageView currentIcon;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout nativeCont;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final AppCompatButton openApps;

  @NonNull
  public final SwitchCompat privacy;

  @NonNull
  public final ImageView rename;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private, so an instance exists only after bind has checked all seventeen lookups.
   */
  private ActivityInstallAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout belowButton, @NonNull CircularProgressBar circularProgressBar,
      @NonNull ImageView currentIcon, @NonNull LinearLayout description,
      @NonNull AppCompatButton done, @NonNull TextView head, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull RelativeLayout loader,
      @NonNull TextView message, @NonNull RelativeLayout nativeCont,
      @NonNull FrameLayout nativeView, @NonNull AppCompatButton openApps,
      @NonNull SwitchCompat privacy, @NonNull ImageView rename,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.belowButton = belowButton;
    this.circularProgressBar = circularProgressBar;
    this.currentIcon = currentIcon;
    this.description = description;
    this.done = done;
    this.head = head;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.loader = loader;
    this.message = message;
    this.nativeCont = nativeCont;
    this.nativeView = nativeView;
    this.openApps = openApps;
    this.privacy = privacy;
    this.rename = rename;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; attachment, when requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_install_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores an id, looks it up, and breaks out of the block on null; the lookups after
    // a failure are skipped. For example, if line1 and line2 resolve but line3 does not, id holds
    // R.id.line3 when the block exits, and the error names line3.
    missingId: {
      id = R.id.below_button;
      LinearLayout belowButton = rootView.findViewById(id);
      if (belowButton == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = rootView.findViewById(id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.current_icon;
      ImageView currentIcon = rootView.findViewById(id);
      if (currentIcon == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // line1, line2 and line3 are checked separately, so each must exist under its own id.
      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.loader;
      RelativeLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.native_cont;
      RelativeLayout nativeCont = rootView.findViewById(id);
      if (nativeCont == null) {
        break missingId;
      }

      id = R.id.native_view;
      FrameLayout nativeView = rootView.findViewById(id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.open_apps;
      AppCompatButton openApps = rootView.findViewById(id);
      if (openApps == null) {
        break missingId;
      }

      // This id must resolve to a SwitchCompat; any other widget type fails with
      // ClassCastException when the result is assigned.
      id = R.id.privacy;
      SwitchCompat privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rename;
      ImageView rename = rootView.findViewById(id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Seventeen arguments after the root, in the constructor's order; several share a type, such
      // as the TextViews and the buttons, so a reordering would still compile.
      return new ActivityInstallAppBinding((LinearLayout) rootView, belowButton,
          circularProgressBar, currentIcon, description, done, head, line1, line2, line3, loader,
          message, nativeCont, nativeView, openApps, privacy, rename, shimmerViewContainer);
    }
    // Reached only through a break; id is the last id tried, and getResourceName converts it into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
