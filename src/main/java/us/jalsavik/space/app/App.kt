/*
 * Sets up the process: the Application and its SessionManager are kept in static fields for code
 * without a Context, then the BlackBoxCore virtual engine is attached and Purchases configured.
 */
package us.jalsavik.space.app

import android.app.Application
import android.content.Context

import com.revenuecat.purchases.Purchases

import java.util.UUID

import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.me.util.SessionManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        sessionManager = SessionManager.getInstance(this)
        // RemoteManager sends this id as user_id; it is made once and kept.
        if (sessionManager.deviceId.isEmpty()) {
            sessionManager.setDeviceID(UUID.randomUUID().toString())
        }
        BlackBoxCore.get().attach(this)
        Purchases.configure(this)
    }

    companion object {
        /**
         * Both are set in onCreate; reading either before then throws.
         */
        lateinit var context: Context
        lateinit var sessionManager: SessionManager
    }
}
