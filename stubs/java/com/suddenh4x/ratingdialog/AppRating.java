/*
 * Stand-in for the Awesome App Rating dialog (not served by the registries here). It counts
 * launches and days and shows a star rating dialog only when the set conditions hold (after it was
 * shown, the show-again conditions). The rating goes to the confirm listener; at or above the
 * threshold it asks to rate in the store, below it offers feedback by mail.
 */
package com.suddenh4x.ratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.suddenh4x.ratingdialog.preferences.MailSettings;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

import java.util.concurrent.TimeUnit;

public class AppRating {

    public interface ConfirmButtonClickListener {
        void onClick(float userRating);
    }

    public static class Builder {
        private final AppCompatActivity mActivity;
        private int mMinimumLaunchTimes = 5;
        private int mMinimumDays = 3;
        private int mMinimumLaunchTimesToShowAgain = 5;
        private int mMinimumDaysToShowAgain = 14;
        private int mStoreRatingTitleTextId;
        private int mStoreRatingMessageTextId;
        private MailSettings mMailSettings;
        private ConfirmButtonClickListener mConfirmListener;
        private RatingThreshold mRatingThreshold = RatingThreshold.THREE;

        public Builder(AppCompatActivity activity) {
            mActivity = activity;
        }

        public Builder setMinimumLaunchTimes(int times) {
            mMinimumLaunchTimes = times;
            return this;
        }

        public Builder setMinimumDays(int days) {
            mMinimumDays = days;
            return this;
        }

        public Builder setMinimumLaunchTimesToShowAgain(int times) {
            mMinimumLaunchTimesToShowAgain = times;
            return this;
        }

        public Builder setMinimumDaysToShowAgain(int days) {
            mMinimumDaysToShowAgain = days;
            return this;
        }

        public Builder setStoreRatingTitleTextId(int textId) {
            mStoreRatingTitleTextId = textId;
            return this;
        }

        public Builder setStoreRatingMessageTextId(int textId) {
            mStoreRatingMessageTextId = textId;
            return this;
        }

        public Builder setMailSettingsForFeedbackDialog(MailSettings mailSettings) {
            mMailSettings = mailSettings;
            return this;
        }

        public Builder setConfirmButtonClickListener(ConfirmButtonClickListener listener) {
            mConfirmListener = listener;
            return this;
        }

        public Builder setRatingThreshold(RatingThreshold threshold) {
            mRatingThreshold = threshold;
            return this;
        }

        /** Counts this launch, then shows the rating dialog if the conditions hold. */
        public void showIfMeetsConditions() {
            SharedPreferences prefs = mActivity.getSharedPreferences("app_rating", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long firstLaunch = prefs.getLong("first_launch", now);
            int launches = prefs.getInt("launch_times", 0) + 1;
            prefs.edit().putLong("first_launch", firstLaunch).putInt("launch_times", launches).apply();
            if (prefs.getBoolean("rated", false)) {
                return;
            }
            long shownAt = prefs.getLong("shown_at", 0);
            boolean meets = shownAt == 0
                    ? launches >= mMinimumLaunchTimes && daysSince(firstLaunch, now) >= mMinimumDays
                    : launches >= mMinimumLaunchTimesToShowAgain && daysSince(shownAt, now) >= mMinimumDaysToShowAgain;
            if (meets) {
                prefs.edit().putLong("shown_at", now).putInt("launch_times", 0).apply();
                showRatingDialog(prefs);
            }
        }

        private static long daysSince(long time, long now) {
            return TimeUnit.MILLISECONDS.toDays(now - time);
        }

        private void showRatingDialog(SharedPreferences prefs) {
            RatingBar ratingBar = new RatingBar(mActivity);
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1f);
            // Texts here are fixed English; the library takes them from its string resources,
            // which the builder can replace.
            new AlertDialog.Builder(mActivity)
                    .setTitle("How do you like the app?")
                    .setView(ratingBar)
                    .setPositiveButton("Rate", (dialog, which) -> {
                        float rating = ratingBar.getRating();
                        prefs.edit().putBoolean("rated", true).apply();
                        if (mConfirmListener != null) {
                            mConfirmListener.onClick(rating);
                        }
                        if (rating >= mRatingThreshold.ordinal() + 1) {
                            showStoreDialog();
                        } else {
                            showFeedbackDialog();
                        }
                    })
                    .setNegativeButton("Later", null)
                    .show();
        }

        private void showStoreDialog() {
            // Both text ids must be set here, since no default store texts stand in for them as in
            // the library.
            new AlertDialog.Builder(mActivity)
                    .setTitle(mStoreRatingTitleTextId)
                    .setMessage(mStoreRatingMessageTextId)
                    .setPositiveButton("Rate now", (dialog, which) -> start(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mActivity.getPackageName()))))
                    .setNegativeButton("No thanks", null)
                    .show();
        }

        private void showFeedbackDialog() {
            new AlertDialog.Builder(mActivity)
                    .setTitle("Send feedback")
                    .setMessage("Tell us what we could do better.")
                    .setPositiveButton("Send mail", (dialog, which) -> {
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mMailSettings.getMailAddress()));
                        mail.putExtra(Intent.EXTRA_SUBJECT, mMailSettings.getSubject());
                        start(mail);
                    })
                    .setNegativeButton("No thanks", null)
                    .show();
        }

        private void start(Intent intent) {
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // Nothing on the device handles it.
            }
        }
    }
}
