/*
 * Stand-in for the AppLovin MAX ads SDK: there is no ad server here. Initialising completes at
 * once, and every ad load ends in its failure callback (see MaxInterstitialAd, MaxNativeAdLoader).
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk sInstance = new AppLovinSdk();
    private boolean mInitialized;
    private String mMediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public String getMediationProvider() {
        return mMediationProvider;
    }

    public void setMediationProvider(String provider) {
        mMediationProvider = provider;
    }

    /**
     * The listener runs inside this call, before it returns, whereas AppLovin calls it back later.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        mInitialized = true;
        listener.onSdkInitialized();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
