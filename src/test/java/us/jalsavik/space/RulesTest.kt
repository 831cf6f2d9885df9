/*
 * Each test reads or writes one piece of shared app state directly: RemoteManager's config values,
 * SessionManager's preferences or the analytics records. Only the last test starts a screen, the
 * splash, twice. Changed remote-config defaults are put back in a finally block, so later tests
 * still see the defaults checked at the top.
 */
package us.jalsavik.space

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import us.jalsavik.space.app.App
import us.jalsavik.space.me.AppMeta
import us.jalsavik.space.me.util.RemoteManager
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.view.main.WelcomeActivity

/** The rules the jobs rest on: remote config, the stored session state and the analytics records. */
class RulesTest : AppTest() {

    @Test
    fun remoteConfigAnswersFromTheDefaults() {
        // The delay OpenAppTest waits out before launching a clone.
        assertEquals(3000L, RemoteManager.getOpenAppDelay())
        assertEquals("support@mail.example", RemoteManager.getEmail())
        assertTrue(RemoteManager.getLoadApplovin())
        assertEquals(listOf("com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger", "com.instagram.android",
            "com.facebook.katana", "com.facebook.lite"), RemoteManager.getPopular())
        // No default: unset reads as 0, which means 20 minutes.
        assertEquals(20L, RemoteManager.getBlockFor())
        // The current popular value is saved so the finally block can restore it. us_block_for is
        // reset to 0 there, its unset value.
        val popular = RemoteManager.remoteConfig.getString("us_most_popular")
        try {
            RemoteManager.remoteConfig.setDefaultsAsync(mapOf("us_block_for" to 45, "us_most_popular" to ""))
            // A set value of 45 comes back unchanged, while the unset 0 above became 20.
            assertEquals(45L, RemoteManager.getBlockFor())
            // An empty string gives a list with one empty entry, not an empty list.
            assertEquals(listOf(""), RemoteManager.getPopular())
        } finally {
            RemoteManager.remoteConfig.setDefaultsAsync(mapOf("us_block_for" to 0, "us_most_popular" to popular))
        }
    }

    @Test
    fun aLimitLastsTheBlockMinutesForItsOwnNetworkOnly() {
        val session = App.sessionManager
        assertFalse(session.isAdmobNativeLimited)
        val before = System.currentTimeMillis()
        // Stores an expiry time in ms under this limit's own key: now plus the block minutes,
        // which is 20 × 60 000 = 1 200 000 ms with the default.
        session.setLimit(SessionManager.ADMOB_NATIVE_LIMIT)
        val expiry = session.preferences.getLong(SessionManager.ADMOB_NATIVE_LIMIT, 0)
        // The 5 s margin covers the time between reading before and setLimit running.
        assertTrue(expiry - before in 20 * 60_000L..20 * 60_000L + 5_000L)
        assertTrue(session.isAdmobNativeLimited)
        assertFalse(session.isFacebookNativeLimited || session.isAdmobInterLimited || session.isFacebookInterLimited)

        // An expiry 1 ms in the past reads as not limited, so a limit is over once its stored time
        // has passed.
        session.mEdit.putLong(SessionManager.FACEBOOK_INTER_LIMIT, before - 1).apply()
        assertFalse(session.isFacebookInterLimited)
    }

    @Test
    fun metasAreKeptPerPackageAndVirtualUser() {
        val session = App.sessionManager
        // One meta per pair of package and virtual user, so user 0 of the same package still reads
        // null.
        session.setMeta(AppMeta().apply { packageName = "org.example.notes"; userId = 1; name = "Work"; isLocked = true; makeMeta() })
        assertNull(session.getMeta("org.example.notes", 0))
        val meta = session.getMeta("org.example.notes", 1)
        assertEquals("Work", meta.name)
        assertTrue(meta.isLocked)
        // After deletion the pair reads null again, the same as a pair never saved.
        session.deleteMeta("org.example.notes", 1)
        assertNull(session.getMeta("org.example.notes", 1))
    }

    @Test
    fun theLastOpenedCloneIsKeptApartFromTheFirstLockFlag() {
        val session = App.sessionManager
        session.changeLastOpened(1, "org.example.notes")
        // Package and user are joined with nothing between them: org.example.notes and 1 give
        // org.example.notes1.
        assertEquals("org.example.notes1", session.checkLastOpen(1, "org.example.notes"))
        assertTrue(session.firstAppLock)
        session.setFirstAppLock(false)
        assertFalse(session.firstAppLock)
        assertEquals("org.example.notes1", session.checkLastOpen(1, "org.example.notes"))
    }

    @Test
    fun theSplashCountsTheLoginAndSendsUserDataOnceAndASessionEachTime() {
        val session = App.sessionManager
        val deviceId = session.deviceId
        assertTrue(deviceId.isNotEmpty())
        // Counted first, so the check below measures only the two splash starts.
        val sessionsBefore = records("sessions").size

        start(WelcomeActivity::class.java)
        assertEquals(1L, session.loginCount)
        assertTrue(session.isUserSent)
        val user = records("users").last { it["user_id"] == deviceId }
        assertEquals(1L, user["login_count"])
        assertEquals(session.createdAt(), user["created_at"])

        start(WelcomeActivity::class.java)
        assertEquals(2L, session.loginCount)
        val sessions = records("sessions")
        // One new session record per start, while the user record went out only on the first.
        assertEquals(sessionsBefore + 2, sessions.size)
        assertEquals(deviceId, sessions.last()["user_id"])
        // The user record was not sent again with the new count.
        assertEquals(1L, records("users").last { it["user_id"] == deviceId }["login_count"])
    }
}
