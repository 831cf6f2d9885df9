/* Stand-in for RevenueCat's purchaser info callback. */
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceivePurchaserInfoListener {
    void onReceived(@NonNull PurchaserInfo purchaserInfo);

    void onError(@NonNull PurchasesError error);
}
