/*
 * Installs a list of package names into the BlackBox virtual environment one at a time, then shows
 * progress, failures and the final outcome on one screen with ads around it. onCreate reads the
 * list from the intent. installApps picks a user id, advances currentPosition and asks
 * AppsViewModel to install. Each result arrives through resultActualLiveData, whose observer
 * records it and calls installApps for the next name until the list runs out. The finished screen
 * differs for one package (open, rename, lock) and for several (a summary or a failure list), and
 * leaving goes through an interstitial ad before finish.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import top.niunaijun.blackbox.BlackBoxCore
import top.niunaijun.blackbox.entity.pm.InstallResult
import us.jalsavik.space.R
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ActivityInstallAppBinding
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.ads.LoadingState
import us.jalsavik.space.me.ads.NativeViewModel
import us.jalsavik.space.me.util.InterstitialShow
import us.jalsavik.space.me.util.OnPurchaseListener
import us.jalsavik.space.me.util.PremiumFeature
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.util.toast
import us.jalsavik.space.view.apps.AppsViewModel
import us.jalsavik.space.view.gms.GmsViewModel

class InstallAppActivity : AdsActivity() {

    lateinit var viewBinding: ActivityInstallAppBinding
    lateinit var packageNames: ArrayList<String>
    /**
     * Index of the next name in packageNames to install. installApps increments it before the
     * install starts, so while a result is handled it equals the number of results received so
     * far.
     */
    var currentPosition: Int = 0
    lateinit var appDialog: AlertDialog.Builder
    lateinit var premiumDialog: AlertDialog
    private lateinit var viewModel: AppsViewModel
    private lateinit var gmsViewModel:GmsViewModel
    /**
     * Failed results. Once every name is processed, whether this is empty decides between
     * successMultiple and errorMultiple.
     */
    var failed = arrayListOf<InstallResult>()
    var position = 0F
    /**
     * User id chosen by the latest installApps call. It is used for app info lookups, opening,
     * renaming and locking.
     */
    var currentUser = 0
    /**
     * Set only when a single-package install succeeds. It stays empty after a multi-package run,
     * and the open button then only finishes.
     */
    var currentPackage = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityInstallAppBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        gmsViewModel = ViewModelProvider(this, InjectionUtil.gmsFactory).get(GmsViewModel::class.java)
        nativeViewModel = ViewModelProvider(this).get(NativeViewModel::class.java)
        nativeListener()
        createNativeAd(viewBinding.nativeView, RemoteManager.getInstallNative(), false)
        createInterstitialAd(RemoteManager.getInstallInter())
        // The list comes from goToInstallApps under the key apps. A missing extra throws here
        // because of the !! operator.
        packageNames = intent.getStringArrayListExtra("apps")!!
        if (packageNames.isEmpty()) {
            finish()
            return
        }
        // The view model is created after the empty check because the calls below depend on it.
        // createDialog must run before setupPrivacy, whose touch handler shows premiumDialog.
        // setupLiveData must run before installApps so the first result has an observer.
        viewModel =
            ViewModelProvider(this, InjectionUtil.appsFactory).get(AppsViewModel::class.java)
        viewBinding.circularProgressBar.indeterminateMode = true
        createDialog()
        setupPrivacy()
        setupLiveData()
        installApps(packageNames[currentPosition])
        setupListener()
    }

    /**
     * Builds the dialog the privacy control shows when there is no active premium entitlement. Its
     * positive button dismisses it and opens the upgrade screen.
     */
    private fun createDialog() {
        appDialog = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        appDialog.setTitle("Premium Feature.")
        appDialog.setMessage("You need the premium version to lock this app.")
        appDialog.setPositiveButton("Premium") { di, _ ->
            di.dismiss()
            UpgradeActivity.goToUpgrade(this)

        }
        appDialog.setNegativeButton("Cancel") { di, _ -> di.dismiss() }
        appDialog.setCancelable(true)
        premiumDialog = appDialog.create()
    }

    /**
     * Collects successful results. The end-of-run branches read failed and the last result, not
     * this list.
     */
    private var success = arrayListOf<InstallResult>()
    private fun setupLiveData() {
        viewModel.resultActualLiveData.observe(this) { result ->
            if (result != null) {
                // Refreshes the installed app list after every result, whether it succeeded or
                // failed.
                viewModel.getInstalledApps()
                // currentPosition was already incremented, so with 4 packages the first result
                // gives floor(1 / 4 * 100) = 25.0 and the text reads 25.0 Complete. The value is a
                // Double, hence the .0.
                val percentage = Math.floor(
                    currentPosition.toDouble() / packageNames.size * 100
                )
                viewBinding.head.text = "%s Complete.".format(percentage)
                if (result.success) {
                    success.add(result)
                } else {
                    // The failure report uses the app's display name when the virtual space can
                    // resolve it, otherwise the install message, otherwise the words no message.
                    var name = result.msg ?: "no message"
                    viewModel.getAppInfo(result.packageName, currentUser)?.let {
                        name = it.name
                    }

                    RemoteManager.sendInstallFailed(result.packageName,name)
                    failed.add(result)
                }

                // A name remains while currentPosition is below the list size. The next install's
                // result comes back to this same observer, which forms the loop over the list.
                if (currentPosition < packageNames.size) {
                    installApps(packageNames[currentPosition])
                } else {
                    viewBinding.circularProgressBar.indeterminateMode = false

                    // Called once per batch, after the last result, not once per app.
                    SessionManager.getInstance(this).appAdded()
                    if (packageNames.size > 1) {
                        if (failed.isEmpty()) {
                            successMultiple()
                        } else {
                            errorMultiple()
                        }
                    } else {
                        // With a single package this result is the only one, so its success flag
                        // alone picks the screen.
                        if (result.success) {
                            currentPackage = result.packageName
                            setupSingleSuccess(result.packageName)
                        } else {
                            setupSingleError(result.packageName)
                        }
                    }
                    // Runs at the end of every batch, whatever its outcome.
                    gmsViewModel.installGmsToAllUsers()
                }
            }
        }
    }

    private fun nativeListener() {
        // The shimmer placeholder shows while the native ad loads. The ad container becomes
        // visible only on LOADED, and both are hidden on FAILED.
        nativeViewModel.loadingState.observe(this) {
            when (it) {
                LoadingState.LOADED -> {
                    viewBinding.nativeCont.visibility = View.VISIBLE
                    viewBinding.shimmerViewContainer.visibility = View.GONE
                    viewBinding.shimmerViewContainer.stopShimmer()
                }
                LoadingState.FAILED -> {
                    viewBinding.shimmerViewContainer.visibility = View.GONE
                    viewBinding.shimmerViewContainer.stopShimmer()
                    viewBinding.nativeCont.visibility = View.GONE
                }
                LoadingState.LOADING -> {
                    viewBinding.shimmerViewContainer.visibility = View.VISIBLE
                    viewBinding.shimmerViewContainer.startShimmer()
                }
                else -> {}
            }
        }
    }

    private fun errorMultiple() {
        viewBinding.head.text = "The following apps failed to install"
        // Numbers the entries from 1, so two failures append 1.<first package> and 2.<second
        // package> on separate lines.
        var count = 0
        failed.forEach {
            viewBinding.message.append("${++count}.${it.packageName}\n")
        }
        viewBinding.done.text = "Report Issue"
        viewBinding.message.append("\nPlease report the issue below so that our team can fix it.")
        viewBinding.done.visibility = View.VISIBLE
        viewBinding.openApps.visibility = View.GONE
        // Replaces the done listener from setupListener with the same back behaviour.
        viewBinding.done.setOnClickListener {
            onBackPressed()
        }
    }

    private fun successMultiple() {
        viewBinding.done.visibility = View.VISIBLE
        viewBinding.openApps.visibility = View.GONE
        viewBinding.head.text = "Installation Complete."

    }

    private fun setupSingleError(packageName: String) {
        // Nothing on screen changes if the app info cannot be resolved for currentUser.
        viewModel.getAppInfo(packageName, currentUser)?.let {
            viewBinding.currentIcon.setImageDrawable(it.icon)
            viewBinding
                .message.text =
                "${it.name} Installation failed!." +
                        "Please report the issue below so that our team can fix it."
            viewBinding.openApps.text = "Report Issue"
            viewBinding.description.visibility = View.VISIBLE
            viewBinding.openApps.visibility = View.VISIBLE
            // This replaces any earlier listener on openApps, so the button reports and goes back
            // instead of opening the app.
            viewBinding.openApps.setOnClickListener { toast("Reported error successfully");onBackPressed() }
        }
    }

    private fun setupSingleSuccess(packageName: String) {
        // As with the error screen, nothing is shown here if the app info does not resolve.
        viewModel.getAppInfo(packageName, currentUser)?.let {
            viewBinding.currentIcon.setImageDrawable(it.icon)
            viewBinding.message.text = "${it.name} is ready.Enjoy it now!"
            viewBinding.openApps.text = "Open ${it.name}"
            viewBinding.description.visibility = View.VISIBLE
            viewBinding.openApps.visibility = View.VISIBLE
            viewBinding.head.text = "Installation Complete."
        }
    }

    private fun setupListener() {
        viewBinding.done.setOnClickListener {
            onBackPressed()
        }
        viewBinding.openApps.setOnClickListener {
            // The app opens only once the interstitial callback fires, and only if currentPackage
            // is set. The activity finishes either way.
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    if (currentPackage.isNotEmpty()) {
                        OpenAppActivity.goOpenApp(
                            this@InstallAppActivity,
                            currentPackage,
                            currentUser
                        )
                    }
                    finish()
                }


            })

        }
        viewBinding.rename.setOnClickListener {
            // Does nothing when no app info resolves for currentPackage and currentUser.
            viewModel.getAppInfo(currentPackage, currentUser)?.let {
                // renameApp runs only through onPremium. The other callbacks are left empty.
                PremiumFeature().checkPremium(
                    this,
                    true,
                    "You need the premium version to rename this app.",
                    object : OnPurchaseListener {
                        override fun onPremium() {
                            renameApp(it)
                        }

                        override fun beforeClose() {}

                        override fun onCancel() {}

                        override fun onDismiss() {}

                        override fun setDialogInterface(dialogInterface: AlertDialog) {}
                    })
            }
        }
    }

    private fun setupPrivacy() {
        viewBinding.privacy.setOnTouchListener(object : View.OnTouchListener {
            var consumeTouch = true

            // Returning false lets the touch reach the view; true consumes it. The value returned
            // is whatever consumeTouch holds when onTouch returns, because the purchaser lookup
            // answers through its listener.
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                Purchases.sharedInstance.getPurchaserInfo(
                    object : ReceivePurchaserInfoListener {
                        override fun onReceived(purchaserInfo: PurchaserInfo) {
                            // Locking requires an active entitlement stored under
                            // SessionManager.PREMIUM.
                            val entitlement = purchaserInfo.entitlements[SessionManager.PREMIUM]
                            if (entitlement != null && entitlement.isActive) {
                                consumeTouch = false
                                var meta = SessionManager.getInstance(this@InstallAppActivity).getMeta(
                                    currentPackage, currentUser
                                )
                                // With no stored meta yet, one is built for this package and user,
                                // named after the app when its info resolves.
                                if (meta == null) {
                                    meta = AppMeta().apply {
                                        userId = currentUser
                                        packageName = currentPackage
                                        viewModel.getAppInfo(currentPackage, currentUser)?.let {
                                            name = it.name
                                        }
                                        makeMeta()
                                    }
                                }
                                // Marks the app locked and stores the meta, whether it was just
                                // created or already existed.
                                meta.isLocked = true
                                SessionManager.getInstance(this@InstallAppActivity).setMeta(meta)
                                consumeTouch = false
                            } else {
                                consumeTouch = true
                                premiumDialog.show()
                            }
                        }

                        override fun onError(error: PurchasesError) {}
                    })
                return consumeTouch
            }
        })
    }


    fun renameApp(appInfo: AppInfo) {
        val dialog = MaterialDialog(this)
            .title(text = "Rename ${appInfo.name}")
        // The prefill prefers a stored name, so an earlier rename shows instead of the app's own
        // label.
        var meta = manager.getMeta(appInfo.packageName, appInfo.userId)
        var name = appInfo.name
        meta?.let {
            name = it.name
        }
        dialog.input(prefill = name) { _, text ->
            if (text.trim().isNotEmpty()) {
                if (meta == null) {
                    // Meta is created only on the first accepted rename of an app that has none.
                    meta = AppMeta().apply {
                        createFromAppData(appInfo)
                    }
                }
                meta!!.name = text.trim().toString()
                SessionManager.getInstance(this).setMeta(meta!!)
                viewBinding.message.text = "${text.trim()} is ready.Enjoy it now!"
                viewBinding.openApps.text = "Open ${text.trim()}"
                toast("Renamed Successfully")
            } else {
                toast("Name cannot be empty")
            }
        }
        dialog.positiveButton(text = "Save")
        dialog.show()
    }

    /**
     * Back goes through an interstitial, and finish runs from the ad callback. Each exit path here
     * therefore waits for that callback.
     */
    override fun onBackPressed() {
        loadAndShowAds(object : InterstitialShow {
            override fun onInterstitialShow() {
                finish()
            }
        })
    }

    private fun installApps(data: String) {
        val core = BlackBoxCore.get()
        viewBinding.circularProgressBar.indeterminateMode = true
        // Sorted, so last() is the highest id and the scan below visits ids in ascending order.
        // For example, with users {0,1,2} and the app installed in 0 and 1, id 2 is chosen; if it
        // is installed in all three, id 3 is chosen.
        var userIds = core.users.map { it.id }.toSortedSet()
        var internalId = 0

        // Use the first user without this app, otherwise a new user id after the highest one
        if (userIds.isNotEmpty()) {
            internalId = userIds.last() + 1
            for (id in userIds) {
                if (!core.isInstalled(data, id)) {
                    internalId = id
                    break
                }
            }
        }
        // Incremented before installActual, so the observer's percentage and its check for
        // remaining names both count this package as processed.
        currentPosition++
        currentUser = internalId
        viewModel.installActual(data, internalId)
    }

    companion object {

        fun goToInstallApps(context: Context, data: ArrayList<String>) {
            val intent = Intent(context, InstallAppActivity::class.java)
            // NEW_TASK allows starting from a non-Activity context. REORDER_TO_FRONT brings an
            // existing instance of this activity forward instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putStringArrayListExtra("apps", data)
            context.startActivity(intent)
        }
    }
}
