/*
 * Runs the home screen of a virtual-app launcher. It shows the added apps in a three-column grid,
 * a clock and date header, and a native ad. Most taps first go through loadAndShowAds and continue
 * in its InterstitialShow callback. onCreate wires the view models, the purchases restore, a
 * rating prompt and the grid, then observes LiveData that reload the app list. Locked apps are
 * opened through a PIN activity: goToBiometric stores a listener, and onActivityResult calls it
 * back. Rename and delete come from a bottom sheet opened by each tile's more button.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BasicGridItem
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.gridItems
import com.afollestad.materialdialogs.input.input
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.MailSettings
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import top.niunaijun.blackbox.BlackBoxCore
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import us.jalsavik.space.R
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ActivityHomeBinding
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.ads.LoadingState
import us.jalsavik.space.me.ads.NativeViewModel
import us.jalsavik.space.me.nestedadapter.SmartRecyclerAdapter
import us.jalsavik.space.me.util.InterstitialShow
import us.jalsavik.space.me.util.OnPurchaseListener
import us.jalsavik.space.me.util.PremiumFeature
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.me.util.VUiKit
import us.jalsavik.space.me.util.onBiometricListener
import us.jalsavik.space.me.widgets.ItemOffsetDecoration
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.util.toast
import us.jalsavik.space.view.apps.AppsViewModel
import us.jalsavik.space.view.apps.LaunchpadAdapter
import us.jalsavik.space.view.gms.GmsViewModel

/**
 * Implementing ReceivePurchaserInfoListener lets the activity pass itself to restorePurchases, so
 * the outcome arrives in onReceived or onError.
 */
class HomeActivity : AdsActivity(), ReceivePurchaserInfoListener {

    private lateinit var binding: ActivityHomeBinding

    private lateinit var gmsViewModel: GmsViewModel
    private lateinit var viewModel: AppsViewModel
    private lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var mLaunchpadAdapter: LaunchpadAdapter
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * clock runnable reposts itself through it, and onDestroy clears it.
     */
    val handler = Handler()
    /**
     * Only the most recent goToBiometric call's listener is kept. A new call replaces it, so only
     * that listener gets onBiometricSucceeded.
     */
    private var biometricListener: onBiometricListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gmsViewModel = ViewModelProvider(this, InjectionUtil.gmsFactory).get(GmsViewModel::class.java)
        // The activity is the restore listener, so a successful restore reaches onReceived, which
        // recomputes premium status.
        Purchases.sharedInstance.restorePurchases(this)

        // Runs before any use of manager in this method.
        setupManager()

        manager.setPremium()

        // nativeViewModel is assigned here, before nativeListener observes it and before
        // createNativeAd is called.
        nativeViewModel = ViewModelProvider(this).get(NativeViewModel::class.java)
        viewModel = ViewModelProvider(this, InjectionUtil.appsFactory).get(AppsViewModel::class.java)

        nativeListener()

        //rating

        AppRating.Builder(this)
            .setMinimumLaunchTimes(4)
            .setMinimumDays(0)
            .setStoreRatingTitleTextId(R.string.play_rating_title)
            .setMailSettingsForFeedbackDialog(MailSettings(RemoteManager.getEmail(), "App Rating us.parallel.space.duo"))
            .setStoreRatingMessageTextId(R.string.play_rating_message)
            .setMinimumLaunchTimesToShowAgain(3)
            .setMinimumDaysToShowAgain(2)
            .setConfirmButtonClickListener { rating -> RemoteManager.sendRating(rating) }
            .setRatingThreshold(RatingThreshold.FOUR)
            .showIfMeetsConditions()



        createNativeAd(binding.nativeView, RemoteManager.getHomeNativeAd(), true)
        createInterstitialAd(RemoteManager.getHomeInter())
        initLaunchpad()
        setupListeners()
        setupTime()
        // The preference subscription is set up before the explicit load below. Its first emission
        // is skipped through isFirst, so the list is not loaded twice at startup.
        detectAppChanged()

        viewModel.getInstalledApps()
        // Every emission hides the progress bar, even a null one. Only a non-null list replaces
        // the adapter's list.
        viewModel.appsLiveData.observe(this) {
            binding.pbLoadingApp.visibility = View.GONE
            if (it != null) {
                mLaunchpadAdapter.list = it
            }
        }

        // Any emission, whatever its value, reloads the installed apps.
        viewModel.resultActualLiveData.observe(this) {
            viewModel.getInstalledApps()
            scanUser()
        }
        // Carries a message string. Null or empty values are ignored. Otherwise the spinner shown
        // by unInstallApk is hidden, the message is toasted and the grid is reloaded.
        viewModel.resultLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                hideLoading()
                toast(it)
                viewModel.getInstalledApps()
                scanUser()
            }
        }

        // The tap-target prompt appears only until the tutorial flag is set, which happens when
        // the user presses the highlighted + button.
        if (!manager.tutorialShown()) {
            showMessage()
        }
    }

    /**
     * Starts true and turns false after the first emission seen in detectAppChanged. Only later
     * emissions trigger a reload.
     */
    private var isFirst = true

    private fun showMessage() {
        MaterialTapTargetPrompt.Builder(this)
            .setTarget(binding.fab)
            .setBackgroundColour(ContextCompat.getColor(this, R.color.black))
            .setPrimaryText("Add your first app")
            .setSecondaryText("Tap the + button to start adding apps")
            .setPromptStateChangeListener { prompt, state ->
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    // The flag is saved before the ad flow starts, so the prompt stays dismissed
                    // even if AddAppActivity never opens.
                    manager.setIsTutorial(true)
                    loadAndShowAds(object : InterstitialShow {
                        override fun onInterstitialShow() {
                            AddAppActivity.goToAddApps(this@HomeActivity)
                        }
                    })
                }
            }
            .show()
    }

    private fun nativeListener() {
        nativeViewModel.loadingState.observe(this@HomeActivity) {
            // LOADED shows the ad container and stops the shimmer. FAILED hides both. LOADING only
            // starts the shimmer and leaves nativeCont as it was. Any other state changes nothing.
            when (it) {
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

    /**
     * The listener is stored before BiometricActivity opens. onActivityResult later calls
     * onBiometricSucceeded on it for an ENTER_PIN result of RESULT_OK. This class never calls
     * onPinCreated on the stored listener.
     */
    fun goToBiometric(listener: onBiometricListener) {
        biometricListener = listener
        loadAndShowAds(object : InterstitialShow {
            override fun onInterstitialShow() {
                BiometricActivity.goPin(this@HomeActivity)
            }
        })
    }

    /**
     * removeAds and upgrade lead to the same screen, as do contactUs and contact. onResume decides
     * which of removeAds and contactUs is visible.
     */
    private fun setupListeners() {
        binding.removeAds.setOnClickListener {
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    UpgradeActivity.goToUpgrade(this@HomeActivity)
                }
            })
        }
        binding.upgrade.setOnClickListener {
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    UpgradeActivity.goToUpgrade(this@HomeActivity)
                }
            })
        }
        binding.contactUs.setOnClickListener {
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    RemoteManager.contactUs(this@HomeActivity)
                }
            })
        }
        binding.fab.setOnClickListener {
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    AddAppActivity.goToAddApps(this@HomeActivity)
                }
            })
        }
        binding.contact.setOnClickListener {
            loadAndShowAds(object : InterstitialShow {
                override fun onInterstitialShow() {
                    RemoteManager.contactUs(this@HomeActivity)
                }
            })
        }
        // No separate ad call is needed here, because goToBiometric already runs loadAndShowAds
        // before opening the PIN screen.
        binding.appLock.setOnClickListener {
            goToBiometric(object : onBiometricListener {
                override fun onBiometricSucceeded() {
                    AppLockerActivity.goToAppLock(this@HomeActivity)
                }

                override fun onPinCreated() {
                    AppLockerActivity.goToAppLock(this@HomeActivity)
                }

            })
        }
    }

    private fun detectAppChanged() {
        // The subscription is added to SessionManager's disposables, so it is disposed together
        // with them.
        SessionManager.getInstance(this).disposables.add(SessionManager
            .getInstance(this)
            .rxPreferences.getLong(SessionManager.LAST_CHANGE)
            .asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The first emission is skipped because onCreate already asks for the app list.
                // Later emissions, after LAST_CHANGE changes, reload it.
                if (!isFirst) {
                    viewModel.getInstalledApps()
                }
                isFirst = false
            }
        )
    }

    private fun initLaunchpad() {
        binding.homeLauncher.setHasFixedSize(true)
        // Three vertical columns. Tiles of different heights stagger instead of lining up in rows.
        layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.homeLauncher.layoutManager = layoutManager
        mLaunchpadAdapter = LaunchpadAdapter(this)

        // The launchpad adapter is wrapped so a footer can be added. The footer is a blank
        // full-width view 60 dp tall, leaving empty space after the last row.
        val adapter = SmartRecyclerAdapter(mLaunchpadAdapter)
        val footerView = View(this)
        footerView.layoutParams =
            StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VUiKit.dpToPx(this, 60))
        adapter.setFooterView(footerView)

        binding.homeLauncher.adapter = adapter
        binding.homeLauncher.addItemDecoration(ItemOffsetDecoration(this, R.dimen.desktop_divider))
        // A null appInfo opens AddAppActivity. A real app is opened, with a PIN check first if it
        // is locked.
        mLaunchpadAdapter.setAppClickListener { view, position, appInfo ->
            if (appInfo == null) {
                loadAndShowAds(object : InterstitialShow {
                    override fun onInterstitialShow() {
                        AddAppActivity.goToAddApps(this@HomeActivity)
                    }
                })
            } else {
                loadAndShowAds(object : InterstitialShow {
                    override fun onInterstitialShow() {
                        // The lock state is read only after the ad callback fires. A locked app
                        // opens only on PIN success. onPinCreated is empty, so creating a new PIN
                        // does not open the app.
                        val meta =
                            SessionManager.getInstance(this@HomeActivity).getMeta(appInfo.packageName, appInfo.userId)
                        if (meta != null && meta.isLocked) {
                            goToBiometric(object : onBiometricListener {
                                override fun onBiometricSucceeded() {
                                    OpenAppActivity.goOpenApp(this@HomeActivity, appInfo.packageName, appInfo.userId)
                                }

                                override fun onPinCreated() {

                                }

                            })
                        } else {
                            OpenAppActivity.goOpenApp(this@HomeActivity, appInfo.packageName, appInfo.userId)
                        }
                    }
                })
            }
        }

        // Item position is passed on so a rename can refresh only that cell.
        mLaunchpadAdapter.setMoreClickListener { itemView, position, appInfo ->
            onRightClick(appInfo, position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        gmsViewModel.installGmsToAllUsers()
        manager.setPremium()
        // Premium users lose the remove-ads button and see contactUs instead. Other users see the
        // reverse.
        if (manager.premium) {
            binding.removeAds.visibility = View.GONE
            binding.contactUs.visibility = View.VISIBLE
        } else {
            binding.removeAds.visibility = View.VISIBLE
            binding.contactUs.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending message and runnable. This stops the self-reposting
        // clock loop from updating binding after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun hideLoading() {
        binding.pbLoadingApp.visibility = View.GONE
    }

    /**
     * The first update comes 500 ms after this call, so until then the time and date views show
     * what the layout holds. Then they refresh every 500 ms. For example, 9:07 pm formats as
     * "21:07" with "HH:mm", in the default locale.
     */
    private fun setupTime() {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                var sdf = SimpleDateFormat("HH:mm")
                var formattedDate: String? = sdf.format(Calendar.getInstance().time)
                binding.time.text = formattedDate

                sdf = SimpleDateFormat("EEE, MMM dd")
                formattedDate = sdf.format(Calendar.getInstance().time)
                binding.date.text = formattedDate
                handler.postDelayed(this, 500)
            }
        }

        handler.postDelayed(runnable, 500)
    }


    private fun showLoading() {
        binding.pbLoadingApp.visibility = View.VISIBLE
    }

    private fun scanUser() {
        BlackBoxCore.get().users
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request ENTER_PIN runs the stored listener's success callback; any
        // other result leaves it uncalled.
        if (requestCode == BiometricActivity.ENTER_PIN && resultCode == RESULT_OK) {
            biometricListener?.onBiometricSucceeded()
        }
    }

    /**
     * The grid's index follows the list order, so index 0 is Rename and index 1 is Delete.
     * Reordering the list would swap the actions.
     */
    private fun onRightClick(data: AppInfo, pos: Int) {
        val items = listOf(
            BasicGridItem(R.drawable.baseline_mode_grey_900_24dp, "Rename"),
            BasicGridItem(R.drawable.baseline_delete_grey_900_24dp, "Delete")
        )

        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.gridItems(items) { dialog, index, item ->
            when (index) {
                0 -> {
                    // Only the onPremium path renames. Cancel, dismiss and the other callbacks do
                    // nothing.
                    PremiumFeature().checkPremium(this, true, "You need the premium version to rename this app.", object : OnPurchaseListener {

                        override fun onPremium() {
                            renameApp(data, pos)
                        }

                        override fun onCancel() {
                        }

                        override fun setDialogInterface(dialogInterface: AlertDialog) {
                        }

                        override fun onDismiss() {
                        }

                        override fun beforeClose() {
                        }

                    })
                }

                1 -> {
                    unInstallApk(data)
                }

            }


        }
        dialog.show()
    }

    /**
     * The prefill is the saved meta name if one exists, otherwise appInfo.name. The title always
     * uses appInfo.name. Input is trimmed, and a blank name only shows a toast. For example, "
     * Chat  " is saved as "Chat", while "   " is rejected.
     */
    fun renameApp(appInfo: AppInfo, pos: Int) {
        var appMeta = manager.getMeta(appInfo.packageName, appInfo.userId)
        var currentName: String = appInfo.name
        if (appMeta != null) {
            currentName = appMeta.name
        }
        val dialog = MaterialDialog(this).title(text = "Rename " + appInfo.name)
        dialog.input( prefill = currentName) { dialog, text ->

            if (text.trim().isNotEmpty()) {
                // If there is no stored meta yet, a new AppMeta is built from the app's data, so
                // the first rename creates the entry.
                if (appMeta == null) {
                    appMeta = AppMeta().apply {
                        createFromAppData(appInfo)
                    }
                }

                // appMeta is non-null here, because the branch above fills it when it was null.
                appMeta!!.name = text.trim().toString()

                // Writes through SessionManager, then refreshes only the grid cell at pos.
                SessionManager.getInstance(this).setMeta(appMeta)
                mLaunchpadAdapter.refreshAtPos(pos)


                toast("Renamed Successfully")
            } else {
                toast("Name cannot be empty")
            }

        }

        dialog.positiveButton(text = "Save")


        dialog.show()
    }

    /**
     * Choosing "Yes" shows the spinner and starts the uninstall. The spinner is hidden later when
     * resultLiveData emits a non-empty message. "No" only closes the dialog.
     */
    private fun unInstallApk(info: AppInfo) {

        val dialog = MaterialDialog(this).apply {
            title(text = "Delete App")
            message(text = "Are you sure you want to delete " + info.name + "？")
            positiveButton(text = "Yes") {
                showLoading()
                viewModel.unInstall(info.packageName, info.userId)
            }
            negativeButton(text = "No")
        }

        dialog.show()
    }

    companion object {
        /**
         * REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking a new one.
         * NEW_TASK lets a non-activity Context start it.
         */
        fun goHome(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Only the premium state is recomputed here. The button visibility that depends on it is
     * updated in onResume.
     */
    override fun onReceived(purchaserInfo: PurchaserInfo) {
        manager.setPremium()

    }

    /**
     * Restore errors are ignored, so premium state stays as manager last set it.
     */
    override fun onError(error: PurchasesError) {
    }

}
