/*
 * Gives access to remote configuration and writes usage records to the realtime database. On first
 * use the object sets a fetch interval and installs local defaults, so getters return usable
 * values before fetchData completes, and they reflect remote values only after activation. Each
 * send method first signs in anonymously and writes only when that succeeds with a current user.
 * Four of them share sendData, while sendUserData and sendSession build their own maps.
 */
package us.jalsavik.space.me.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import java.util.Date

import us.jalsavik.space.app.App

object RemoteManager {
    /**
     * Every getter reads this instance; settings and defaults were applied only to the instance
     * present when init ran, so a reassigned instance does not have them.
     */
    var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * These keys name remote config parameters; makeDefaults gives each a fallback except
     * blockFor, which therefore reads as 0 until a remote value exists.
     */
    private const val homeNative = "us_home_native"
    private const val addAppNative = "us_add_app_native"
    private const val installAppNative = "us_install_app_native"
    private const val openAppNative = "us_open_app_native"
    private const val upgradeNative = "us_upgrade_native"
    private const val homeInter = "us_home_inter"
    private const val addAppInter = "us_add_app_inter"
    private const val installAppInter = "us_install_app_inter"
    private const val facebookInterOnly = "us_facebook_inter_only"
    private const val admobInterOnly = "us_admob_inter_only"
    private const val admobNativeOnly = "us_admob_native_only"
    private const val facebookNativeOnly = "us_facebook_native_only"
    private const val othersInter = "us_others_inter"
    private const val othersNative = "us_others_native"
    private const val contactEmail = "contact_email"
    private const val loadApplovin = "us_load_applovin"
    private const val blockFor = "us_block_for"
    private const val adMessage = "us_showing_ad"
    private const val mostPopular = "us_most_popular"
    private const val loadedTime = "us_loaded_time"
    private const val unLoadedTime = "us_un_loaded_time"
    private const val openAppDelay = "us_open_app_delay"

    /**
     * Runs after remoteConfig and the constants are initialized but before auth and database,
     * which are declared below and so must not be used here.
     */
    init {
        val configSettings = remoteConfigSettings {
            // Within 1800 seconds (30 minutes) of the last successful fetch, fetchAndActivate
            // serves cached values instead of contacting the server.
            minimumFetchIntervalInSeconds = 1800
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(makeDefaults())
    }

    private val auth: FirebaseAuth = Firebase.auth
    private val database = Firebase.database

    /**
     * The task's Boolean is true when fetched values were newly activated and false when the
     * active set did not change; wait on it before reading getters to see remote values.
     */
    fun fetchData(): Task<Boolean> {
        return remoteConfig.fetchAndActivate()
    }

    fun sendUserData() {
        // Once the session-manager flag is set, later calls return at once.
        if (App.sessionManager.isUserSent)
            return
        val userData = hashMapOf<String, Any>()
        userData["android_version"] = Build.VERSION.RELEASE
        userData["manufacturer"] = Build.MANUFACTURER
        userData["model"] = Build.MODEL
        userData["user_id"] = App.sessionManager.deviceId
        userData["created_at"] = App.sessionManager.createdAt()
        userData["login_count"] = App.sessionManager.loginCount
        userData["package_name"] = "us.parallel.space.duo"
        userData["app_version"] = 6
        // The anonymous uid becomes the node key; if sign-in fails the data is dropped and the
        // flag stays unset, so a later call tries again.
        auth.signInAnonymously().addOnCompleteListener {
            if (it.isSuccessful) {
                val currentUser = auth.currentUser
                currentUser?.let {
                    val usersRef = database.getReference("users/${currentUser.uid}")
                    // The flag is set when the write is issued, not when setValue completes, and
                    // setValue replaces the whole users/<uid> node.
                    App.sessionManager.isUserSent = true
                    usersRef.setValue(userData)
                }
            }
        }
    }

    /**
     * Appends one record under a fresh push key in reference. extras is merged last, so its
     * entries override base fields with the same name.
     */
    private fun sendData(
        reference: String,
        packageName: String,
        name: String,
        extras: HashMap<String, Any>
    ) {
        val record = hashMapOf<String, Any>()
        record["app_name"] = name
        record["package_name"] = packageName
        // Here android_version is the integer SDK level, whereas sendUserData stores the release
        // string under the same name.
        record["android_version"] = Build.VERSION.SDK_INT
        record["manufacturer"] = Build.MANUFACTURER
        record["host_name"] = "us.parallel.space.duo"
        record["host_version"] = 6
        record["model"] = Build.MODEL
        record["user_id"] = App.sessionManager.deviceId
        record.putAll(extras)

        // The record is built before sign-in; if sign-in fails or no user results, it is
        // discarded.
        auth.signInAnonymously().addOnCompleteListener {
            if (it.isSuccessful) {
                if (auth.currentUser != null) {
                    val recordsRef = database.getReference(reference)
                    // push() creates a new unique child key locally, so repeated calls add records
                    // rather than overwrite one.
                    val key = recordsRef.push().key
                    key?.let {
                        recordsRef.child(key).setValue(record)
                    }
                }
            }
        }
    }

    fun sendTryInstall(packageName: String, name: String) {
        sendData("selected_apps", packageName, name, hashMapOf())
    }

    fun sendRating(rating: Float) {
        val extras = hashMapOf<String, Any>()
        extras["rating"] = rating
        // Rating records carry empty package and app names, and the extras add only the rating
        // value.
        sendData("ratings", "", "", extras)
    }

    /**
     * Writes a minimal record with only user_id and a millisecond timestamp, bypassing sendData,
     * so no device fields are included.
     */
    fun sendSession() {
        val session = hashMapOf<String, Any>()
        session["user_id"] = App.sessionManager.deviceId
        session["time"] = Date().time
        auth.signInAnonymously().addOnCompleteListener {
            if (it.isSuccessful) {
                if (auth.currentUser != null) {
                    val recordsRef = database.getReference("sessions")
                    val key = recordsRef.push().key
                    key?.let {
                        recordsRef.child(key).setValue(session)
                    }
                }
            }
        }
    }

    fun sendInstallFailed(packageName: String, name: String) {
        sendData("failed_installs", packageName, name, hashMapOf())
    }

    fun sendOpenFailed(packageName: String, name: String) {
        sendData("failed_app_open", packageName, name, hashMapOf())
    }

    /**
     * Supplies fallbacks until remote values are activated; the numeric entries are read back
     * through getLong and the flag through getBoolean.
     */
    private fun makeDefaults(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        map[homeNative] = "YOUR_NATIVE_AD_UNIT_ID"
        map[addAppNative] = "YOUR_NATIVE_AD_UNIT_ID"
        map[installAppNative] = "YOUR_NATIVE_AD_UNIT_ID"
        map[openAppNative] = "YOUR_NATIVE_AD_UNIT_ID"
        map[upgradeNative] = "YOUR_NATIVE_AD_UNIT_ID"

        map[homeInter] = "YOUR_INTER_AD_UNIT_ID"
        map[addAppInter] = "YOUR_INTER_AD_UNIT_ID"
        map[installAppInter] = "YOUR_INTER_AD_UNIT_ID"

        map[facebookInterOnly] = "YOUR_FACEBOOK_INTER_AD_UNIT_ID"
        map[facebookNativeOnly] = "YOUR_FACEBOOK_NATIVE_AD_UNIT_ID"
        map[admobNativeOnly] = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
        map[admobInterOnly] = "YOUR_ADMOB_INTER_AD_UNIT_ID"
        map[othersInter] = "YOUR_OTHERS_INTER_AD_UNIT_ID"
        map[othersNative] = "YOUR_OTHERS_NATIVE_AD_UNIT_ID"
        map[contactEmail] = "support@mail.example"
        map[loadApplovin] = true
        map[adMessage] = "Showing an ad"
        map[mostPopular] =
            "com.whatsapp,com.whatsapp.w4b,org.telegram.messenger,com.instagram.android,com.facebook.katana,com.facebook.lite"
        map[loadedTime] = 1000
        map[unLoadedTime] = 2000
        map[openAppDelay] = 3000
        return map
    }

    /**
     * A result of 0, whether from a remote 0 or from the key being absent everywhere, becomes 20,
     * and any other value is returned unchanged, negatives included. For example, remote 45 gives
     * 45 and nothing set gives 20.
     */
    fun getBlockFor(): Long {
        val minutes = remoteConfig.getLong(blockFor)

        return if (minutes == 0L)
            20L
        else
            minutes
    }

    /**
     * Case-insensitive exact comparison against two names; a name with extra words or spaces does
     * not match, and isFacebook and isAdmob work the same way with one name each.
     */
    fun isApplovin(loadedAdNetwork: String): Boolean {
        return loadedAdNetwork.equals(
            "AppLovin",
            true
        ) || loadedAdNetwork.equals("applovin_exchange", true)
    }

    fun isFacebook(name: String): Boolean {
        return name.equals("facebook", true)
    }

    fun isAdmob(name: String): Boolean {
        return name.equals("google admob", true)
    }

    /**
     * This getter and those below return the active value for their key, falling back to
     * makeDefaults, so their results change only after fetchData activates new values.
     */
    fun getAdmobInterOnly(): String {
        return remoteConfig.getString(admobInterOnly)
    }

    fun getAdmobNativeOnly(): String {
        return remoteConfig.getString(admobNativeOnly)
    }

    fun getOthersInterOnly(): String {
        return remoteConfig.getString(othersInter)
    }

    fun getOtherNative(): String {
        return remoteConfig.getString(othersNative)
    }

    fun getFacebookNativeOnly(): String {
        return remoteConfig.getString(facebookNativeOnly)
    }

    fun getFacebookInterOnly(): String {
        return remoteConfig.getString(facebookInterOnly)
    }

    fun getHomeNativeAd(): String {
        return remoteConfig.getString(homeNative)
    }

    fun getHomeInter(): String {
        return remoteConfig.getString(homeInter)
    }

    fun getUpgradeNative(): String {
        return remoteConfig.getString(upgradeNative)
    }

    fun getOpenAppNative(): String {
        return remoteConfig.getString(openAppNative)
    }

    fun getLoadApplovin(): Boolean {
        return remoteConfig.getBoolean(loadApplovin)
    }

    fun getAdMessage(): String {
        return remoteConfig.getString(adMessage)
    }

    fun getLoadedTime(): Long {
        return remoteConfig.getLong(loadedTime)
    }

    fun getUnLoadedTime(): Long {
        return remoteConfig.getLong(unLoadedTime)
    }

    fun getOpenAppDelay(): Long {
        return remoteConfig.getLong(openAppDelay)
    }

    fun getAddAppInter(): String {
        return remoteConfig.getString(addAppInter)
    }

    fun getAddAppNative(): String {
        return remoteConfig.getString(addAppNative)
    }

    fun getInstallInter(): String {
        return remoteConfig.getString(installAppInter)
    }

    fun getInstallNative(): String {
        return remoteConfig.getString(installAppNative)
    }

    /**
     * Splits on commas without trimming, so "a, b" yields "a" and " b"; the default yields six
     * entries, and any exception from the read returns an empty list.
     */
    fun getPopular(): List<String> {
        return try {
            remoteConfig.getString(mostPopular).split(",").toList()
        } catch (e: Exception) {
            listOf()
        }

    }

    fun getEmail(): String {
        return remoteConfig.getString(contactEmail)
    }

    fun contactUs(context: Context) {
        try {
            // Used as the selector, this ACTION_SENDTO intent with a mailto: URI limits the
            // chooser to apps that handle email, while the ACTION_SEND intent carries the address
            // and subject.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getEmail()))
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Parallel Space (us.parallel.space.duo)"
            )
            emailIntent.selector = selectorIntent

            // Any exception from building or starting the chooser, such as when no app can handle
            // it, is caught, so the call returns normally.
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
        } catch (e: Exception) {

        }
    }

}
