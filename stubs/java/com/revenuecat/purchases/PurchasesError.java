/* Stand-in for RevenueCat's error. */
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

public class PurchasesError {
    /**
     * Only a message; RevenueCat's error also carries a code.
     */
    private final String mMessage;

    public PurchasesError(@NonNull String message) {
        mMessage = message;
    }

    @NonNull
    public String getMessage() {
        return mMessage;
    }
}
