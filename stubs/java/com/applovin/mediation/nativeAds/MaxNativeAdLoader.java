/* Stand-in for AppLovin's native ad loader: with no ad server, every load fails, on the main thread. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String mAdUnitId;
    private MaxNativeAdListener mListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        mAdUnitId = adUnitId;
    }

    /**
     * The listener is dropped here, so no revenue callback ever fires, unlike with AppLovin's
     * loader.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd(MaxNativeAdView adView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onNativeAdLoadFailed(mAdUnitId, new MaxError(MaxError.NO_FILL, "No ad server"));
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        mListener = null;
    }
}
