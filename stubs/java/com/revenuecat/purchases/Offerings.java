/* Stand-in for RevenueCat's offerings: the current one only. */
package com.revenuecat.purchases;

import androidx.annotation.Nullable;

public class Offerings {
    private final Offering mCurrent;

    Offerings(Offering current) {
        mCurrent = current;
    }

    @Nullable
    public Offering getCurrent() {
        return mCurrent;
    }
}
