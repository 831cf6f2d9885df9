/*
 * Shows a purchase screen that lists the packages of the current RevenueCat offering and buys
 * whichever one the user taps, with a native ad above the list. onCreate sets up the ad view model
 * and its observer, the toolbar and the adapter, then requests offerings. The activity itself
 * receives both the offerings result and the purchase result: onReceived fills the adapter, and
 * onCompleted or onError reports the outcome. The adapter must be assigned before getOfferings
 * runs, because onReceived writes to it.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import us.jalsavik.space.databinding.ActivityUpgradeBinding
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.ads.LoadingState
import us.jalsavik.space.me.ads.NativeViewModel
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager

class UpgradeActivity : AdsActivity(), ReceiveOfferingsListener, MakePurchaseListener {

    private lateinit var binding: ActivityUpgradeBinding
    private lateinit var mUpgradeAdapter: UpgradeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Native Ad //
        nativeViewModel = ViewModelProvider(this).get(NativeViewModel::class.java)
        nativeListener()
        createNativeAd(binding.nativeView, RemoteManager.getUpgradeNative(), false)

        binding.toolbar.title = "Upgrade"
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        mUpgradeAdapter = UpgradeAdapter(this)
        // A null package tap is ignored; otherwise the purchase outcome comes back through this
        // activity's MakePurchaseListener methods.
        mUpgradeAdapter.setAppClickListener{
            if(it != null)
                Purchases.sharedInstance.purchasePackage(this, it, this)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mUpgradeAdapter

        Purchases.sharedInstance.getOfferings(this)

    }

    private fun nativeListener(){
        // The observer is tied to this activity's lifecycle. LOADING shows and runs the shimmer
        // placeholder, LOADED swaps it for the ad container, FAILED hides both, and any other
        // state leaves the views unchanged.
        nativeViewModel.loadingState.observe(this){
            when(it) {
                LoadingState.LOADED -> {
                    binding.nativeCont.visibility = View.VISIBLE
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.shimmerViewContainer.stopShimmer()
                }
                LoadingState.FAILED -> {
                    binding.shimmerViewContainer.visibility = View.GONE
                    binding.shimmerViewContainer.stopShimmer()
                    binding.nativeCont.visibility = View.GONE
                }
                LoadingState.LOADING -> {
                    binding.shimmerViewContainer.visibility = View.VISIBLE
                    binding.shimmerViewContainer.startShimmer()
                }
                else -> {}
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun goToUpgrade(context: Context){
            val intent = Intent(context, UpgradeActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one,
            // and NEW_TASK allows a non-activity context to start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onReceived(offerings: Offerings) {
        // With no current offering the list is left untouched; otherwise it is replaced with that
        // offering's available packages.
        offerings.current?.let {
            mUpgradeAdapter.setList(it.availablePackages)
        }
    }

    /**
     * Called when offerings fail to load, so the list keeps whatever it held before.
     */
    override fun onError(error: PurchasesError) {
        Toast.makeText(this, "Failed to make a payment", Toast.LENGTH_SHORT).show()
        Log.e("PAYMENT_ERROR_Main", error.message)
    }

    /**
     * Called when a purchase fails. userCancelled is not checked, so a cancelled purchase shows
     * the same failure toast.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        Toast.makeText(this, "Failed to make a payment", Toast.LENGTH_SHORT).show()
        Log.e("PAYMENT_ERROR_Cancel", error.message)
    }

    override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
        // The toast appears only when the PREMIUM entitlement is active; a missing entitlement
        // yields null, so no toast is shown.
        if(purchaserInfo.entitlements[SessionManager.PREMIUM]?.isActive == true)
            Toast.makeText(this, "Premium has been activated", Toast.LENGTH_SHORT).show()
    }
}
