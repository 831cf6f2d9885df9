/*
 * Stand-in for the RevenueCat billing client: no store can be reached here, so it answers unpaid.
 * No entitlement is active unless a test's own call sets one; a purchase never activates anything
 * and ends in an error. The offerings come from the store catalogue file store-catalogue.json.
 * As from the store, every answer arrives later, on the main thread.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import org.json.JSONArray

class Purchases private constructor() {
    private val activeEntitlements = HashMap<String, String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** For tests only: marks the entitlement active, as bought through the given product. */
    fun setEntitlementActiveForTesting(entitlement: String, productId: String) {
        activeEntitlements[entitlement] = productId
    }

    fun getPurchaserInfo(listener: ReceivePurchaserInfoListener) {
        val info = PurchaserInfo(HashMap(activeEntitlements))
        mainHandler.post { listener.onReceived(info) }
    }

    fun restorePurchases(listener: ReceivePurchaserInfoListener) {
        // RevenueCat would sync purchases from the store here; this only reports entitlements
        // already set.
        getPurchaserInfo(listener)
    }

    fun getOfferings(listener: ReceiveOfferingsListener) {
        val packages = try {
            val text = Purchases::class.java.getResourceAsStream("/store-catalogue.json")!!
                .bufferedReader().use { it.readText() }
            val products = JSONArray(text)
            (0 until products.length()).map { Package(SkuDetails(products.getJSONObject(it).toString())) }
        } catch (e: Exception) {
            mainHandler.post { listener.onError(PurchasesError("The store catalogue cannot be read: ${e.message}")) }
            return
        }
        // All catalogue products form one current offering, not offerings set up in RevenueCat.
        mainHandler.post { listener.onReceived(Offerings(Offering(packages))) }
    }

    fun purchasePackage(activity: Activity, packageToPurchase: Package, listener: MakePurchaseListener) {
        mainHandler.post { listener.onError(PurchasesError("The store is not available"), false) }
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw IllegalStateException("Purchases is not configured")

        /**
         * No API key is taken, unlike RevenueCat's configure, and the context goes unused.
         */
        @JvmStatic
        fun configure(context: Context): Purchases = Purchases().also { instance = it }
    }
}
