/* Stand-in for RevenueCat's offering. */
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import java.util.List;

public class Offering {
    private final List<Package> mPackages;

    Offering(List<Package> packages) {
        mPackages = packages;
    }

    @NonNull
    public List<Package> getAvailablePackages() {
        return mPackages;
    }
}
