/*
 * Inflates or wraps the native_medium layout, rooted in a LinearLayout, and keeps typed references
 * to its text views, call-to-action button, icon, media frame and two container layouts. Both
 * inflate overloads end in bind, which looks up nine children by id in a fixed order and stops at
 * the first one that is absent. The tenth field, backgroundMedium, is not looked up; bind takes it
 * from the root itself. A missing child is reported as a NullPointerException carrying the view's
 * resource name, and a view of the wrong class under an expected id fails with ClassCastException
 * instead.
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

import us.jalsavik.space.R;

public final class NativeMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final LinearLayout adOptionsView;

  @NonNull
  public final TextView advertiserTextView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields; a change made
   * through either one affects the single root view.
   */
  @NonNull
  public final LinearLayout backgroundMedium;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final RelativeLayout nativeAdView;

  @NonNull
  public final TextView titleTextView;

  private NativeMediumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adNotificationView, @NonNull LinearLayout adOptionsView,
      @NonNull TextView advertiserTextView, @NonNull LinearLayout backgroundMedium,
      @NonNull TextView bodyTextView, @NonNull AppCompatButton ctaButton,
      @NonNull ImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
      @NonNull RelativeLayout nativeAdView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.adOptionsView = adOptionsView;
    this.advertiserTextView = advertiserTextView;
    this.backgroundMedium = backgroundMedium;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdView = nativeAdView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.native_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeMediumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // A break leaves id at the lookup that failed. For example, if the notification, options and
    // advertiser views are found but body_text_view is absent, the message names body_text_view.
    missingId: {
      id = R.id.ad_notification_view;
      TextView adNotificationView = rootView.findViewById(id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      // findViewById is generic, so its result is cast to LinearLayout on assignment; a view of
      // another class under this id throws ClassCastException rather than being reported missing.
      LinearLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.advertiser_textView;
      TextView advertiserTextView = rootView.findViewById(id);
      if (advertiserTextView == null) {
        break missingId;
      }

      // Nothing is looked up here: the root doubles as this field, so it can never be missing. A
      // root that is not a LinearLayout throws ClassCastException at this cast, before any later
      // child is checked.
      LinearLayout backgroundMedium = (LinearLayout) rootView;

      id = R.id.body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      RelativeLayout nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new NativeMediumBinding((LinearLayout) rootView, adNotificationView, adOptionsView,
          advertiserTextView, backgroundMedium, bodyTextView, ctaButton, iconImageView,
          mediaViewContainer, nativeAdView, titleTextView);
    }
    // getResourceName returns the full package:type/entry form, so the message names the id entry
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
