package us.jalsavik.space.me.ads

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import us.jalsavik.space.R
import us.jalsavik.space.databinding.NativeMediumBinding
import us.jalsavik.space.databinding.SmallNativeBinding
import us.jalsavik.space.me.util.InterstitialShow
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager

open class AdsActivity : AppCompatActivity(), MaxAdListener, MaxAdRevenueListener {

    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null
    private lateinit var nativeAdsUnit : String
    private var loadedAdNetwork : String = ""
    private lateinit var interAdsUnit : String
    private var interHasFailed = false
    lateinit var nativeViewModel : NativeViewModel
    private var shouldReload = false
    private lateinit var interstitialAd: MaxInterstitialAd
    private var interstitialShow: InterstitialShow? = null
    lateinit var manager: SessionManager


    fun setupManager() {
        manager = SessionManager.getInstance(this)
        manager.setPremium()
    }

    fun createInterstitialAd(adsUnit: String) {
        setupManager()
        if(!manager.getPremium()) {
            interHasFailed = false
            val sessionManager = SessionManager.getInstance(this)
            initSdk()
            interAdsUnit = adsUnit
            if (sessionManager.isFacebookInterLimited() && sessionManager.isAdmobInterLimited()) {
                interAdsUnit = RemoteManager.getOthersInterOnly()

            }
            else if (sessionManager.isFacebookInterLimited()) {
                interAdsUnit = RemoteManager.getAdmobInterOnly()
            }
            else if (sessionManager.isAdmobInterLimited()) {
                interAdsUnit = RemoteManager.getFacebookInterOnly()
            }
            if (interAdsUnit.isEmpty()) return

            if (::interstitialAd.isInitialized) interstitialAd.destroy()
            interstitialAd = MaxInterstitialAd(interAdsUnit, this).apply {
                setListener(this@AdsActivity)
            }

            interstitialAd.loadAd()
        }
    }


    fun createNativeAd(layout: FrameLayout, nativeUnit: String, useSmall: Boolean) {
        setupManager()
        if (!::nativeViewModel.isInitialized) {
            nativeViewModel = ViewModelProvider(this).get(NativeViewModel::class.java)
        }
        if (!manager.getPremium()) {
            nativeViewModel.setLoadingState(LoadingState.LOADING)
            val sessionManager = SessionManager.getInstance(this)

            initSdk()
            nativeAdsUnit = nativeUnit

            if (sessionManager.isAdmobNativeLimited() && sessionManager.isFacebookNativeLimited())
                nativeAdsUnit = RemoteManager.getOtherNative()
            else if (sessionManager.isAdmobNativeLimited())
                nativeAdsUnit = RemoteManager.getFacebookNativeOnly()
            else if (sessionManager.isFacebookNativeLimited())
                nativeAdsUnit = RemoteManager.getAdmobNativeOnly()

            if (nativeAdsUnit.isEmpty()) {
                nativeViewModel.setLoadingState(LoadingState.FAILED)
                return
            }
            if (::nativeAdLoader.isInitialized) nativeAdLoader.destroy()
            nativeAdLoader = MaxNativeAdLoader(nativeAdsUnit, this)
            nativeAdLoader.setRevenueListener(this)

            
            val nativeAdListener = object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView, maxAd: MaxAd) {


                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd)
                    }
                    // Save ad for cleanup.
                    nativeAd = maxAd

                    // Add ad view to view.
                    layout.removeAllViews()
                    layout.addView(maxNativeAdView)
                    nativeViewModel.setLoadingState(LoadingState.LOADED)
                }


                override fun onNativeAdLoadFailed(adUnitId:String, error: MaxError?) {
                    super.onNativeAdLoadFailed(adUnitId, error)
                    nativeViewModel.setLoadingState(LoadingState.FAILED)
                }

                override fun onNativeAdClicked(maxAd: MaxAd) {
                    super.onNativeAdClicked(maxAd)

                    val networkName = maxAd.networkName
                    when {
                        RemoteManager.isAdmob(networkName) -> {
                            sessionManager.setLimit(SessionManager.ADMOB_NATIVE_LIMIT)
                        }
                        RemoteManager.isFacebook(networkName) -> {
                            sessionManager.setLimit(SessionManager.FACEBOOK_NATIVE_LIMIT)
                        }
                    }

                }
            }
            nativeAdLoader.setNativeAdListener(nativeAdListener)
            nativeAdLoader.loadAd(createNativeAdView(useSmall))
        }
        else {
            nativeViewModel.setLoadingState(LoadingState.FAILED)
        }

    }

    private fun createNativeAdView(useSmall: Boolean): MaxNativeAdView {
        setupManager()
        val nativeAdViewBinder: MaxNativeAdViewBinder
        val binderBuilder: MaxNativeAdViewBinder.Builder

        if (useSmall) {
            val smallNativeBinding = SmallNativeBinding.inflate(layoutInflater)
            binderBuilder = MaxNativeAdViewBinder.Builder(smallNativeBinding.root).apply {
                setTitleTextViewId(smallNativeBinding.titleTextView.id)
                setAdvertiserTextViewId(smallNativeBinding.advertiserTextView.id)
                setIconImageViewId(smallNativeBinding.iconImageView.id)
                setCallToActionButtonId(smallNativeBinding.ctaButton.id)
                setBodyTextViewId(smallNativeBinding.bodyTextView.id)
            }
        } else {
            val mediumNativeBinding = NativeMediumBinding.inflate(layoutInflater)
            binderBuilder = MaxNativeAdViewBinder.Builder(mediumNativeBinding.root).apply {
                setTitleTextViewId(mediumNativeBinding.titleTextView.id)
                setAdvertiserTextViewId(mediumNativeBinding.advertiserTextView.id)
                setIconImageViewId(mediumNativeBinding.iconImageView.id)
                setCallToActionButtonId(mediumNativeBinding.ctaButton.id)
                setBodyTextViewId(mediumNativeBinding.bodyTextView.id)
                setMediaContentViewGroupId(mediumNativeBinding.mediaViewContainer.id)
            }
        }
        nativeAdViewBinder = binderBuilder.build()
        return MaxNativeAdView(nativeAdViewBinder, this)
    }

    private fun initSdk(){
        setupManager()
        if (manager.getPremium()) return
        if(!(AppLovinSdk.getInstance(this).isInitialized)) {
            AppLovinSdk.getInstance(this).mediationProvider = "max"
            AppLovinSdk.getInstance(this).initializeSdk {
                 // Nothing to do once the SDK is initialized
            }
        }
    }

    fun loadAndShowAds(interstitialShow: InterstitialShow) {
        if(manager.getPremium()) {
            interstitialShow.onInterstitialShow()
            return
        }
        setupManager()
        val handler = Handler(Looper.getMainLooper())
        val progressDialog  = Dialog(this)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setContentView(R.layout.custom_dialog_progress)
        val progressTextView: TextView = progressDialog.findViewById(R.id.progress_tv)
        progressTextView.text = RemoteManager.getAdMessage()
        progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(false)

        var dialogTime = RemoteManager.getLoadedTime()

        if (!interHasFailed) {
            if (::interstitialAd.isInitialized) {
                if (!interstitialAd.isReady()) {
                    dialogTime = RemoteManager.getUnLoadedTime()
                }
            }
        }

        if (!RemoteManager.getLoadApplovin() && RemoteManager.isApplovin(loadedAdNetwork))
            dialogTime = 0L

        if (interHasFailed) dialogTime = 0L

        if (dialogTime > 0) {
            progressDialog.show()
        }

        handler.postDelayed({
            if((progressDialog.isShowing) && (!(isFinishing||isDestroyed))) {
                progressDialog.dismiss()
            }
            showAds(interstitialShow)
        }, dialogTime)

    }

    private fun showAds(interstitialShow: InterstitialShow) {
        setupManager()
        if(manager.getPremium()) {
            interstitialShow.onInterstitialShow()
            return
        }
        this.interstitialShow = interstitialShow
        val loadApplovin = RemoteManager.getLoadApplovin()

        if (!loadApplovin && RemoteManager.isApplovin(loadedAdNetwork)) {
            if (::interstitialAd.isInitialized) {
                interstitialAd.destroy()
            }
            shouldReload = true
            interstitialShow.onInterstitialShow()
            return
        }

        if (::interstitialAd.isInitialized)
            if (interstitialAd.isReady()) interstitialAd.showAd()
            else interstitialShow.onInterstitialShow()
        else
            interstitialShow.onInterstitialShow()
    }

    override fun onResume() {
        super.onResume()
        setupManager()
        if(manager.getPremium()) {
            nativeViewModel.loadingState.value = LoadingState.FAILED
        }
        if (shouldReload) {
            createInterstitialAd(interAdsUnit)
        }
    }


    override fun onAdLoaded(ad: MaxAd?) {
        setupManager()
        if (ad != null) {
            loadedAdNetwork = ad.networkName
        }
        shouldReload = false
        interHasFailed = false
    }

    override fun onAdDisplayed(ad: MaxAd?) {}

    override fun onAdHidden(ad: MaxAd?) {
        setupManager()
        if (interstitialShow != null) {
            shouldReload = true
            interstitialShow?.onInterstitialShow()
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        setupManager()
        ad?.let {
            val networkName = it.networkName
            when {
                RemoteManager.isFacebook(networkName) -> {
                    SessionManager.getInstance(this).setLimit(SessionManager.FACEBOOK_INTER_LIMIT)
                }
                RemoteManager.isAdmob(networkName) -> {
                    SessionManager.getInstance(this).setLimit(SessionManager.ADMOB_INTER_LIMIT)
                }
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        setupManager()
        shouldReload = true
        interHasFailed = true
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        interstitialShow?.onInterstitialShow()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {}

    override fun onDestroy() {
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd)
        }
        if (::nativeAdLoader.isInitialized) nativeAdLoader.destroy()
        if (::interstitialAd.isInitialized) {
            interstitialAd.destroy()
        }
        super.onDestroy()
    }

}
