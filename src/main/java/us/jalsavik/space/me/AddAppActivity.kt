/*
 * Lists the apps that can be cloned, lets the user tick some, and passes the chosen package names
 * to InstallAppActivity. onCreate wires things in order: ads, toolbar, a one-time contact notice,
 * the adapter, then the list view model. The adapter is given the same selectedApps set that
 * onAppSelected edits and the clone button reads. Ticking a second app, or one BlackBoxCore
 * already reports installed, goes through PremiumFeature. Back, up and cloning all wait for the
 * loadAndShowAds callback before finishing.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import java.util.TreeSet
import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.bean.AppHeader
import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ActivityAddAppBinding
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.ads.LoadingState
import us.jalsavik.space.me.ads.NativeViewModel
import us.jalsavik.space.me.util.InterstitialShow
import us.jalsavik.space.me.util.OnPurchaseListener
import us.jalsavik.space.me.util.PremiumFeature
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.util.toast
import us.jalsavik.space.view.apps.AddAppsAdapter
import us.jalsavik.space.view.list.ListViewModel

class AddAppActivity : AdsActivity() {
    private lateinit var binding: ActivityAddAppBinding
    private lateinit var mAdapter: AddAppsAdapter
    private lateinit var viewModel: ListViewModel
    /**
     * Holds adapter positions, not package names. TreeSet keeps them unique and ascending, so
     * cloning walks them in list order and re-adding a position has no effect.
     */
    private val selectedApps: TreeSet<Int> = TreeSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the manager calls further down in onCreate.
        setupManager()
        binding = ActivityAddAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be assigned before nativeListener, which observes its loadingState.
        nativeViewModel = ViewModelProvider(this)[NativeViewModel::class.java]
        nativeListener()
        createNativeAd(binding.nativeView, RemoteManager.getAddAppNative(), true)
        createInterstitialAd(RemoteManager.getAddAppInter())

        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = "Clone apps"
        // The notice appears only while the flag is unset, and the flag is set straight after, so
        // later launches skip it.
        if (!manager.getIsContactShown()) {
            reportIssue()
        }
        manager.setContactShown(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The adapter gets this same set instance, not a copy made here.
        mAdapter = AddAppsAdapter(this, selectedApps)
        binding.appList.adapter = mAdapter
        binding.appList.layoutManager = LinearLayoutManager(this)
        setupClickListener()
        initViewModel()
    }

    private fun nativeListener() {
        // Null states are ignored. LOADING starts the shimmer but leaves nativeCont as it is.
        // LOADED swaps the shimmer for the ad container, and FAILED hides both.
        nativeViewModel.loadingState.observe(this) { loadingState ->
            if (loadingState != null) {
                when (loadingState) {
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
    }

    private fun reportIssue() {
        val dialog: MaterialDialog = MaterialDialog(this)
            .message(text = "Please make sure to contact us if you encounter any issue while using the app.")
            .positiveButton(text = "Got it")
        // The second positiveButton call attaches the click handler that dismisses the dialog.
        dialog.positiveButton(click = {
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Called when an app item is selected
     *
     * @param status   Selection state of the app
     * @param position Position of the app on the list
     */

    private fun onAppSelected(status: Boolean, position: Int) {
        // A deselection only removes the position. A selection is applied at once only when the
        // set is empty and BlackBoxCore does not report the package installed for user 0.
        // Otherwise the premium check runs. onPremium adds the position, and close, cancel or
        // dismiss call refresh so the row redraws. Example: with 3 selected, ticking 7 shows the
        // more-than-one-app message. If 7 is already installed, the installed message is shown
        // instead.
        if (!status) //Remove the item from the selection if not selected
        {
            selectedApps.remove(position)
        } else {
            var isInstalled = false
            val appInfo = mAdapter.getItem(position) as AppInfo
            val isAppInstalled = BlackBoxCore.get().isInstalled(appInfo.packageName, 0)

            var message =
                "You need the premium version to select more than one app at the same time."
            if (isAppInstalled) {
                message =
                    "You have already installed ${appInfo.name} you need the premium version to install it multiple times."
                isInstalled = true
            }

            //Select directly only if no other app is selected and the app is not installed yet
            if (selectedApps.size == 0 && !isInstalled) {
                selectedApps.add(position)
            } else {
                PremiumFeature().checkPremium(this, true, message, object : OnPurchaseListener {
                    override fun onPremium() {
                        selectedApps.add(position)
                        updateLayouts()
                    }

                    override fun beforeClose() {
                        mAdapter.refresh(position)
                    }

                    override fun onCancel() {
                        mAdapter.refresh(position)
                    }

                    override fun setDialogInterface(dialogInterface: AlertDialog) {

                    }

                    override fun onDismiss() {
                        mAdapter.refresh(position)
                    }
                })
            }
        }
        // Runs before any premium result, so the count here leaves out a pending position.
        // onPremium calls it again after adding it.
        updateLayouts()
    }

    private fun setupClickListener() {
        mAdapter.setAppClickListener(object : AddAppsAdapter.OnAppClickListener {
            override fun onAppClick(position: Int, model: AppInfo) {
            }

            override fun onSelectionChange(position: Int, status: Boolean) {
                onAppSelected(status, position)
            }
        })
        // Each selected app is reported through sendTryInstall right away. InstallAppActivity is
        // started, and this activity finished, only inside the interstitial callback.
        binding.cloneApps.setOnClickListener {
            if (selectedApps.isEmpty()) {
                toast("Select at least one app")
            } else {
                val selectedPackages = ArrayList<String>()
                for (position in selectedApps) {
                    val appInfo = mAdapter.getItem(position) as AppInfo
                    RemoteManager.sendTryInstall(appInfo.packageName, appInfo.name)
                    selectedPackages.add(appInfo.packageName)
                }
                loadAndShowAds(object :InterstitialShow{
                    override fun onInterstitialShow() {
                        InstallAppActivity.goToInstallApps(this@AddAppActivity, selectedPackages)
                        finish()
                    }

                })

            }
        }
    }

    private fun updateLayouts() {
        // For example, three selected positions give "Add To Dual App (3)".
        if (selectedApps.size > 0) {
            binding.cloneApps.text =
                String.format("Add To Dual App (%d)", selectedApps.size)
        } else {
            binding.cloneApps.text = "Add To Dual App"
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this, InjectionUtil.getListFactory()
        )[ListViewModel::class.java]
        // Requests the list first, then observes the LiveData it is delivered on.
        viewModel.getInstallAppList()
        viewModel.getAppsLiveData().observe(this) { appInfos ->
            binding.progressCircular.visibility = View.GONE
            if (appInfos != null) {
                val appList = ArrayList<Any>()
                // Stored positions index the old list, so they are dropped whenever a new list
                // arrives.
                selectedApps.clear()
                // The popular apps are read from the LiveData's current value, not observed. When
                // that value is null or empty, no header rows are added and the list is just
                // appInfos.
                if (viewModel.getPopularLiveData().value != null && !viewModel.getPopularLiveData().value!!
                        .isEmpty()
                ) {
                    appList.add(AppHeader("Most Popular Apps"))
                    appList.addAll(viewModel.getPopularLiveData().value!!)
                    appList.add(AppHeader("Other Apps"))
                }
                appList.addAll(appInfos)
                mAdapter.setList(appList)
                binding.error.visibility = View.GONE
                // Only this branch changes the clone button's visibility, so an empty list leaves
                // it as the layout set it.
                if (appInfos.isNotEmpty()) {
                    binding.cloneApps.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaving is deferred until the interstitial callback calls finish.
     */
    override fun onBackPressed() {
        loadAndShowAds(object :InterstitialShow{
            override fun onInterstitialShow() {
                finish()
            }

        })
    }

    override fun onStop() {
        super.onStop()
        // Both LiveData values are posted before their observers are removed. postValue delivers
        // later on the main thread, so the removed observers here do not receive these values.
        viewModel.previewingLiveData.postValue(true)
        viewModel.previewingLiveData.removeObservers(this)
        viewModel.getAppsLiveData().postValue(null)
        viewModel.getAppsLiveData().removeObservers(this)
    }

    companion object {
        /**
         * REORDER_TO_FRONT brings an existing instance forward. NEW_TASK lets a non-Activity
         * context start it.
         */
        fun goToAddApps(context: Context) {
            val intent = Intent(context, AddAppActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }
    }


}
