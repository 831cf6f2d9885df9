/*
 * Exercises Home's ad handling with no ad server, so every load fails, along with the Google
 * services install and the contact button. The ad-unit test reads private unit fields declared on
 * AdsActivity, which HomeActivity extends, to show how each click limit stored in SessionManager
 * moves a slot to the next network's unit. The interstitial wait is driven by advancing the main
 * looper clock.
 */
package us.jalsavik.space

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.applovin.mediation.MaxAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.app.App
import us.jalsavik.space.me.AddAppActivity
import us.jalsavik.space.me.HomeActivity
import us.jalsavik.space.me.ads.AdsActivity
import us.jalsavik.space.me.util.SessionManager

/** Ads (no ad server here: every load fails), Google services and contact on Home. */
class AdsTest : AppTest() {

    /**
     * Reads a private String field declared on AdsActivity by reflection; the lookup fails if the
     * field is renamed.
     */
    private fun unit(activity: AdsActivity, field: String) =
        AdsActivity::class.java.getDeclaredField(field).apply { isAccessible = true }.get(activity) as String

    @Test
    fun theNativeSlotHidesWhenNoAdLoads() {
        val home = start(HomeActivity::class.java)
        // With the load failed, both the ad container and its loading shimmer are gone.
        assertEquals(View.GONE, home.findViewById<View>(R.id.native_cont).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.shimmer_view_container).visibility)
    }

    @Test
    fun aClickedNetworkIsBlockedAndTheOtherNetworksUnitIsUsed() {
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", unit(start(HomeActivity::class.java), "nativeAdsUnit"))

        val home = start(HomeActivity::class.java)
        // A click on an ad from the first network sets that network's interstitial limit.
        home.onAdClicked(MaxAd { "Google AdMob" })
        assertTrue(App.sessionManager.isAdmobInterLimited)
        // Only the interstitial has moved; the native slot keeps the first network until its own
        // limit is set below.
        assertEquals("YOUR_FACEBOOK_INTER_AD_UNIT_ID", unit(start(HomeActivity::class.java), "interAdsUnit"))

        App.sessionManager.setLimit(SessionManager.ADMOB_NATIVE_LIMIT)
        assertEquals("YOUR_FACEBOOK_NATIVE_AD_UNIT_ID", unit(start(HomeActivity::class.java), "nativeAdsUnit"))

        App.sessionManager.setLimit(SessionManager.FACEBOOK_NATIVE_LIMIT)
        App.sessionManager.setLimit(SessionManager.FACEBOOK_INTER_LIMIT)
        // With both second-network limits set, each slot falls to the third set of units.
        val limited = start(HomeActivity::class.java)
        assertEquals("YOUR_OTHERS_NATIVE_AD_UNIT_ID", unit(limited, "nativeAdsUnit"))
        assertEquals("YOUR_OTHERS_INTER_AD_UNIT_ID", unit(limited, "interAdsUnit"))
    }

    @Test
    fun aPendingInterstitialShowsTheAdMessageBeforeMoving() {
        val home = start(HomeActivity::class.java)
        // The network answered, but the ad is not ready yet: the wait is the unloaded time.
        home.onAdLoaded(null)
        home.findViewById<View>(R.id.fab).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Showing an ad", dialog.findViewById<TextView>(R.id.progress_tv).text.toString())
        // At 1.5 s nothing has started; by 2.1 s the dialog is closed and the add-apps screen is
        // open, so the wait ends in between.
        idle(1500)
        assertNull(nextStarted())
        idle(600)
        assertFalse(dialog.isShowing)
        assertEquals(AddAppActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun googleServicesGoIntoEachVirtualUserWhereTheDeviceHasThem() {
        deviceApp("org.example.notes", "Notes")
        // Two virtual users, 0 and 1, each hold a clone.
        clone("org.example.notes", 0)
        clone("org.example.notes", 1)
        start(HomeActivity::class.java)
        // The device lacks the services package, so nothing is installed.
        assertFalse(BlackBoxCore.get().isInstallGms(0))

        // Adding the package to the device makes the next Home start install it in both users.
        deviceApp("com.google.android.gms", "Google Play services", launchable = false)
        start(HomeActivity::class.java)
        assertTrue(BlackBoxCore.get().isInstallGms(0) && BlackBoxCore.get().isInstallGms(1))
    }

    @Test
    fun contactUsOpensAnEmailChooser() {
        val home = start(HomeActivity::class.java)
        home.findViewById<View>(R.id.contact).performClick()
        idle()
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Parallel Space (us.parallel.space.duo)", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // The mailto: selector limits the chooser to apps that handle email, while the extras
        // carry the recipient and subject.
        assertEquals("mailto:", email.selector!!.data.toString())
    }
}
