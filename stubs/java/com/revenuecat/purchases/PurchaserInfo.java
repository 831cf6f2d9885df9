/* Stand-in for RevenueCat's purchaser info: the active entitlements and the products behind them. */
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaserInfo {
    private final Map<String, String> mActive;

    PurchaserInfo(Map<String, String> active) {
        mActive = active;
    }

    @NonNull
    public EntitlementInfos getEntitlements() {
        return new EntitlementInfos(mActive.keySet());
    }

    @NonNull
    public List<String> getActiveSubscriptions() {
        return new ArrayList<>(mActive.values());
    }
}
