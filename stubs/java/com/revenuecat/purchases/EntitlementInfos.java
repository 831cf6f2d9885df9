/* Stand-in for RevenueCat's entitlements: only active ones are known here. */
package com.revenuecat.purchases;

import androidx.annotation.Nullable;

import java.util.Set;

public class EntitlementInfos {
    private final Set<String> mActive;

    EntitlementInfos(Set<String> active) {
        mActive = active;
    }

    @Nullable
    public EntitlementInfo get(String identifier) {
        return mActive.contains(identifier) ? new EntitlementInfo(true) : null;
    }
}
