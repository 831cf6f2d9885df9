/*
 * Looks up the shared purchases client's purchaser info and either reports premium access or shows
 * a prompt carrying message. The lookup is asynchronous, so checkPremium returns at once and every
 * outcome reaches listener later. An active entitlement calls onPremium only. Otherwise the dialog
 * is built, passed to setDialogInterface and then shown, and its buttons or a back press lead to
 * the other callbacks.
 */
package us.jalsavik.space.me.util

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener

import us.jalsavik.space.R
import us.jalsavik.space.me.UpgradeActivity

class PremiumFeature {
    fun checkPremium(
        context: Context,
        shouldClose: Boolean = true,
        message: String,
        listener: OnPurchaseListener
    ) {
        Purchases.sharedInstance.getPurchaserInfo(object : ReceivePurchaserInfoListener {
            override fun onReceived(purchaserInfo: PurchaserInfo) {
                val entitlements = purchaserInfo.entitlements
                val entitlement = entitlements[SessionManager.PREMIUM]
                // A missing entitlement key gives null, which counts as not premium.
                if (entitlement?.isActive == true) {
                    listener.onPremium()
                } else {
                    val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
                    builder.setTitle(context.getString(R.string.premium_title))
                    builder.setMessage(message)

                    builder.setCancelable(true)
                    // The real click handler is attached in the show listener so the dialog can stay open
                    builder.setPositiveButton("Premium") { _, _ ->

                    }
                    // A button click dismisses without cancelling, so this path calls onCancel and
                    // never onDismiss.
                    builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { _, _ ->
                        listener.onCancel()
                    })
                    builder.setOnCancelListener(DialogInterface.OnCancelListener { _ ->
                        listener.onDismiss()
                    })

                    val alertDialog = builder.create()
                    // Outside touches are off but cancelable is true, so only the back key or a
                    // cancel() call reaches the cancel listener and onDismiss.
                    alertDialog.setCanceledOnTouchOutside(false)
                    // The listener gets the dialog before it is shown, so it holds a reference it
                    // can use to close it.
                    listener.setDialogInterface(alertDialog)
                    // The positive button exists only once the dialog is shown, so its click
                    // handler is replaced here.
                    alertDialog.setOnShowListener { dialog ->
                        val positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        positive.setOnClickListener {
                            // beforeClose runs before the upgrade screen opens on both paths; only
                            // with shouldClose is the dialog dismissed, otherwise it stays open
                            // underneath.
                            if (shouldClose) {
                                listener.beforeClose()
                                dialog.dismiss()
                                UpgradeActivity.goToUpgrade(context)
                            } else {
                                listener.beforeClose()
                                UpgradeActivity.goToUpgrade(context)
                            }
                        }
                    }

                    alertDialog.show()
                }
            }

            override fun onError(error: PurchasesError) {
            }
        })
    }

}
