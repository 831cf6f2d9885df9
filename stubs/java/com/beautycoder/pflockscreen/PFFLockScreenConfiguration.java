/* Stand-in for the PFLockScreen library's configuration (not served by the registries here). */
package com.beautycoder.pflockscreen;

import android.content.Context;

public class PFFLockScreenConfiguration {
    public static final int MODE_CREATE = 0;
    public static final int MODE_AUTH = 1;

    private final int mMode;
    private final String mTitle;
    private final String mNextButton;

    private PFFLockScreenConfiguration(Builder builder) {
        mMode = builder.mMode;
        mTitle = builder.mTitle;
        mNextButton = builder.mNextButton;
    }

    public int getMode() {
        return mMode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNextButton() {
        return mNextButton;
    }

    public static class Builder {
        private int mMode = MODE_AUTH;
        private String mTitle = "";
        private String mNextButton = "";

        public Builder(Context context) {
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setNextButton(String nextButton) {
            mNextButton = nextButton;
            return this;
        }

        /** There is no fingerprint sensor here: only the code unlocks. */
        public Builder setUseFingerprint(boolean useFingerprint) {
            // The flag is dropped here, so build() carries no fingerprint choice, while the
            // library's configuration keeps it to offer fingerprint unlock.
            return this;
        }

        public PFFLockScreenConfiguration build() {
            return new PFFLockScreenConfiguration(this);
        }
    }
}
