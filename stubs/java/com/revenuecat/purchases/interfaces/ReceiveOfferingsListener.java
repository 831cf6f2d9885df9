/* Stand-in for RevenueCat's offerings callback. */
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveOfferingsListener {
    void onReceived(@NonNull Offerings offerings);

    void onError(@NonNull PurchasesError error);
}
