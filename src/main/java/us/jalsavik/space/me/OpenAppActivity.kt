/*
 * Shows a loading screen while an installed app is launched for a given user, with a native ad
 * beside it. onCreate reads the package name and user id from the intent and looks up the app info
 * through AppsViewModel, closing at once if either is missing. It then starts the ad load,
 * observes the launch result, and schedules launchApk after a delay that is zero for premium
 * sessions. A true result closes the screen, and a false one switches it to an error state with a
 * report button.
 */
package us.jalsavik.space.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import us.jalsavik.space.bean.AppInfo
import us.jalsavik.space.databinding.ActivityOpenAppBinding
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.ads.LoadingState
import us.jalsavik.space.me.ads.NativeViewModel
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.util.toast
import us.jalsavik.space.view.apps.AppsViewModel

class OpenAppActivity : AdsActivity() {
    private lateinit var viewModel: AppsViewModel
    /**
     * Set before super.onCreate so the back-press window counts from the very start of creation.
     */
    private var startTime = 0L

    private lateinit var binding: ActivityOpenAppBinding
    private lateinit var appInfo:AppInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        binding = ActivityOpenAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val packageName = intent.getStringExtra("package_name")
        // Falls back to user 0 when the extra is absent.
        val userId = intent.getIntExtra("user_id", 0)
        if (packageName == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this, InjectionUtil.appsFactory).get(AppsViewModel::class.java)
        // When no app info is found, the run branch finishes and returns from onCreate, leaving
        // appInfo unset; every later use, onError included, depends on this check having passed.
        viewModel.getAppInfo(packageName, userId)?.let { appInfo = it } ?: run {
            finish()
            return
        }

        setupManager()
        nativeViewModel = ViewModelProvider(this).get(NativeViewModel::class.java)
        nativeListener()
        createNativeAd(binding.nativeView, RemoteManager.getOpenAppNative(), false)
        binding.share.setImageDrawable(appInfo.icon)
        binding.circularProgressBar.progress = 65f
        binding.circularProgressBar.setProgressWithAnimation(65f, 500)
        binding.circularProgressBar.progressMax = 50f
        // Spins without a fixed value until onError turns indeterminate mode off.
        binding.circularProgressBar.indeterminateMode = true
        // A null value means no launch result yet, so it is skipped.
        viewModel.launchLiveData.observe(this) {
            when (it) {
                true -> finish()
                false -> {
                    onError()
                    Toast.makeText(this, "Failed to Start", Toast.LENGTH_LONG).show()
                }
                null -> return@observe
            }
        }

        // For example, a premium session launches immediately (0 ms), while others wait the
        // remotely configured delay.
        val delay = if (SessionManager.getInstance(this).premium) 0L else RemoteManager.getOpenAppDelay()

        binding.head.text = "Opening ${appInfo.name}..."
        // The launch outcome comes back through launchLiveData, which is observed above.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.launchApk(packageName, userId)
        },delay)
    }

    private fun nativeListener() {
        // LOADED shows the ad container and stops the shimmer, FAILED hides both, and LOADING
        // shows the shimmer; any other state is ignored.
        nativeViewModel.loadingState.observe(this) {
            when(it){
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
                else -> {
                }
            }

        }
    }

    /**
     * Reports the failure remotely, replaces the heading and message, and shows a report button
     * that shows a toast and then closes the screen.
     */
    private fun onError() {
        RemoteManager.sendOpenFailed(appInfo.packageName,appInfo.name)
        binding.head.text = "Failed to open ${appInfo.name}"
        binding.message.setText("Please click the report issue button so that we can fix the issue.Thank you")
        binding.reportIssue.visibility = View.VISIBLE
        binding.reportIssue.setOnClickListener {
            toast("Issue Reported successfully")
            finish()
        }
        binding.circularProgressBar.indeterminateMode = false

    }
    override fun onBackPressed() {
        // For example, a press 3000 ms after creation is ignored and one at 6000 ms finishes;
        // super is never called, so the default back handling does not run.
        if (System.currentTimeMillis() - startTime > 5000) finish()
    }

    companion object{
        fun goOpenApp(context: Context, packageName:String, userId:Int){
            Intent(context, OpenAppActivity::class.java).apply {
                // REORDER_TO_FRONT reuses an instance already in the task, and NEW_TASK lets a
                // non-activity context start the screen.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("package_name", packageName)
                putExtra("user_id", userId)
                context.startActivity(this)
            }
        }
    }

}
