/*
 * Shows a splash screen while startup runs: it reports user and session data, updates session
 * counters, starts the ad SDK for non-premium users and begins loading the installed-app list. It
 * opens the home screen once, on whichever comes first: the remote fetch completing (success or
 * failure), the 45-second timeout, or a new intent. The nextCalled flag blocks any second move.
 */
package us.jalsavik.space.view.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinSdk
import us.jalsavik.space.app.App
import us.jalsavik.space.databinding.ActivitySplashBinding
import us.jalsavik.space.me.HomeActivity
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.util.InjectionUtil
import us.jalsavik.space.view.list.ListViewModel

class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    lateinit var cancelHandler: Handler
    /**
     * Set only inside jump(); once true, every later path to jump() does nothing.
     */
    var nextCalled = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        jump()
    }

    private var time: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        time = System.currentTimeMillis()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        if (!App.sessionManager.isUserSent) {
            RemoteManager.sendUserData()
        }
        RemoteManager.sendSession()
        setContentView(binding.root)
        SessionManager.getInstance(this).setLoginCount()
        SessionManager.getInstance(this).setPremium()
        binding.setting.animateText("Setting Up...")
        initSdk()
        previewInstalledAppList()
        timeOutFetch()
        // Both branches jump, so a failed fetch still leads home. The checks skip the jump if one
        // already happened or the activity is closing.
        RemoteManager.fetchData()
            .addOnCompleteListener { task ->
                if (!nextCalled && task.isSuccessful && !isFinishing && !isDestroyed) {
                    jump()
                } else if (!nextCalled && !isFinishing && !isDestroyed) {
                    jump()
                }
            }
    }

    private fun timeOutFetch() {
        cancelHandler = Handler(Looper.getMainLooper())
        cancelHandler.postDelayed({
            if (!nextCalled && !isFinishing && !isDestroyed) {
                jump()
            }
        }, 45000L)
    }

    override fun onDestroy() {
        // Drops the pending 45-second timeout so it cannot fire after destruction.
        cancelHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    private fun jump() {
        // The lock makes the check and the set one step, so two callers cannot both pass.
        synchronized(this) {
            if (nextCalled) {
                return
            }
            nextCalled = true
        }
        // Keep the splash screen visible for at least one second
        val diff: Long = 1000 - (System.currentTimeMillis() - time)
        // Example: if the jump happens 300 ms after onCreate, diff is 700 and home opens 700 ms
        // later. After 1200 ms, diff is -200 and home opens at once.
        if (diff > 0L) {
            Handler(Looper.getMainLooper()).postDelayed({
                HomeActivity.goHome(this@WelcomeActivity)
                finish()
            }, diff)
        } else {
            HomeActivity.goHome(this@WelcomeActivity)
            finish()
        }
    }

    private fun previewInstalledAppList() {
        val viewModel: ListViewModel =
            ViewModelProvider(
                this,
                InjectionUtil.getListFactory()
            ).get(ListViewModel::class.java)
        viewModel.previewInstalledList()
    }

    private fun initSdk() {
        // Premium users skip ad SDK setup entirely.
        if (SessionManager.getInstance(this).premium) {
            return
        }
        if (!AppLovinSdk.getInstance(this).isInitialized) {
            AppLovinSdk.getInstance(this).setMediationProvider("max")
            AppLovinSdk.getInstance(this).initializeSdk {
            }
        }
    }

}
