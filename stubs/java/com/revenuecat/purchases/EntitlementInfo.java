/* Stand-in for RevenueCat's entitlement. */
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final boolean mActive;

    EntitlementInfo(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }
}
