/*
 * Callbacks that PremiumFeature.checkPremium drives for a premium result, a cancel, a dismiss, a
 * dialog hand-off and an upgrade tap.
 */
package us.jalsavik.space.me.util

import androidx.appcompat.app.AlertDialog

interface OnPurchaseListener {
    fun onPremium()
    fun onDismiss()
    fun onCancel()
    fun setDialogInterface(dialogInterface: AlertDialog)
    fun beforeClose()
}
