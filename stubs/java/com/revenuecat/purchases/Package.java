/* Stand-in for RevenueCat's package: a store product on offer. */
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

public class Package {
    private final SkuDetails mProduct;

    Package(SkuDetails product) {
        mProduct = product;
    }

    @NonNull
    public SkuDetails getProduct() {
        return mProduct;
    }
}
