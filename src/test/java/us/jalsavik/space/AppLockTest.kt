/*
 * Covers the PIN lock: the premium prompt, creating a PIN, marking a clone locked in the locker,
 * and opening a locked clone only after the right PIN. pinScreen starts BiometricActivity on its
 * own rather than from Home's request. With no PIN saved it creates one; with one saved it checks
 * entries. Home's side is driven by feeding it the result for its recorded request.
 */
package us.jalsavik.space

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.jalsavik.space.app.App
import us.jalsavik.space.me.AppLockerActivity
import us.jalsavik.space.me.AppMeta
import us.jalsavik.space.me.BiometricActivity
import us.jalsavik.space.me.HomeActivity
import us.jalsavik.space.me.OpenAppActivity

class AppLockTest : AppTest() {

    private fun pinScreen(): BiometricActivity = start(BiometricActivity::class.java)

    private fun enter(screen: Activity, code: String) {
        // The screen holds exactly one text field; single() fails the test otherwise.
        find<EditText>(screen.window.decorView).single().setText(code)
        // Idling lets the screen react to the new text, which in unlock mode checks the PIN with
        // no button press.
        idle()
    }

    @Test
    fun withoutPremiumTheLockAsksForIt() {
        val screen = pinScreen()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Declining the prompt closes the lock screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCreatedPinOpensTheLockerWhereAppsAreLocked() {
        premium()
        deviceApp("org.example.notes", "Notes")
        clone("org.example.notes", 0)
        val home = start(HomeActivity::class.java)
        home.findViewById<View>(R.id.app_lock).performClick()
        idle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(BiometricActivity::class.java.name, request.intent.component!!.className)

        val screen = pinScreen()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        enter(screen, "1234")
        find<Button>(screen.window.decorView).single { it.text == "Save" }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Only checks that some PIN is saved, not how it is stored.
        assertTrue(App.sessionManager.pin.isNotEmpty())

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // An OK result from the PIN screen sends Home on to the locker.
        assertEquals(AppLockerActivity::class.java.name, nextStarted()!!.component!!.className)

        val locker = start(AppLockerActivity::class.java)
        val row = laidOut(locker.findViewById<RecyclerView>(R.id.recyclerView)!!).findViewHolderForAdapterPosition(0)!!.itemView
        // The clone starts unlocked, so its lock badge is hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.lock).visibility)
        row.findViewById<View>(R.id.un_lock).performClick()
        assertTrue(App.sessionManager.getMeta("org.example.notes", 0).isLocked)
        // Laying out again rebinds the row so the changed lock state shows.
        laidOut(locker.findViewById<RecyclerView>(R.id.recyclerView)!!)
        val updated = locker.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, updated.findViewById<View>(R.id.lock).visibility)
    }

    @Test
    fun aLockedAppOpensOnlyWithTheRightPin() {
        premium()
        deviceApp("org.example.notes", "Notes")
        clone("org.example.notes", 0)
        val creator = pinScreen()
        enter(creator, "2468")
        // The creation screen here has only its Save button.
        find<Button>(creator.window.decorView).single().performClick()
        // Locks the clone directly in SessionManager instead of through the locker.
        App.sessionManager.setMeta(AppMeta().apply {
            packageName = "org.example.notes"; userId = 0; name = "Notes"; isLocked = true; makeMeta()
        })

        val home = start(HomeActivity::class.java)
        val launcher = laidOut(home.findViewById<RecyclerView>(R.id.home_launcher)!!)
        // Tapping the locked tile asks for the PIN before anything opens.
        launcher.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(BiometricActivity::class.java.name, request.intent.component!!.className)

        val unlock = pinScreen()
        enter(unlock, "1357")
        assertEquals("Wrong pin entered", ShadowToast.getTextOfLatestToast())
        // A wrong PIN leaves the screen open for another try.
        assertFalse(unlock.isFinishing)
        enter(unlock, "2468")
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // After the PIN, Home opens the clone through OpenAppActivity.
        assertEquals(OpenAppActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
