/*
 * Gives typed access to the nine views with IDs in the activity_open_app layout, whose root is a
 * LinearLayout. Either inflate overload creates the view tree and hands it to bind. bind looks up
 * every ID under the root and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Otherwise it builds the binding through the private
 * constructor. Every field is final, so a binding always refers to the views of the one tree it
 * was built from.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import us.jalsavik.space.R;

/**
 * A view binding for the {@code R.layout.activity_open_app} layout resource.
 */
public final class ActivityOpenAppBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the given root to LinearLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout nativeCont;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final AppCompatButton reportIssue;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private ActivityOpenAppBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView head,
      @NonNull RelativeLayout loader, @NonNull TextView message,
      @NonNull RelativeLayout nativeCont, @NonNull FrameLayout nativeView,
      @NonNull AppCompatButton reportIssue, @NonNull ImageView share,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.head = head;
    this.loader = loader;
    this.message = message;
    this.nativeCont = nativeCont;
    this.nativeView = nativeView;
    this.reportIssue = reportIssue;
    this.share = share;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it, and
    // attaching is left to the addView step below. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAppBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so that when any check breaks out of the block, the
    // message names exactly the view that was missing.
    int id;
    // Lookups run in field order and the first null breaks out. For example, with
    // circularProgressBar present but head absent, id is R.id.head at the break and nothing after
    // it is searched.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = rootView.findViewById(id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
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

      id = R.id.report_issue;
      AppCompatButton reportIssue = rootView.findViewById(id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. findViewById also matches the root
      // itself, so an ID may sit on the root.
      return new ActivityOpenAppBinding((LinearLayout) rootView, circularProgressBar, head, loader,
          message, nativeCont, nativeView, reportIssue, share, shimmerViewContainer);
    }
    // getResourceName yields the full name of the ID in the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
