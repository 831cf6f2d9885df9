/*
 * Launches the package named in the intent through BlackBoxCore for the given user, then finishes,
 * leaving no screen of its own.
 */
package us.jalsavik.space.view.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import top.niunaijun.blackbox.BlackBoxCore

class ShortcutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkg = intent.getStringExtra("pkg")
        // A missing userId extra falls back to user 0.
        val userId = intent.getIntExtra("userId", 0)
        lifecycleScope.launch {
            BlackBoxCore.get().launchApk(pkg, userId)
            finish()
        }
    }
}
