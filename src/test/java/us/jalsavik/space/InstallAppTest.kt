/*
 * Tests the install screen. The screen gets package names in the "apps" string-list extra,
 * installs each into a BlackBoxCore virtual user, and reports the outcome through its head,
 * message and button texts. Each test sets up device apps and existing clones, opens the screen
 * through install, then checks the texts, BlackBoxCore's installed state, stored metadata,
 * analytics records or the next started intent. The results are read right after start returns,
 * with no idle, so installing must be complete by then.
 */
package us.jalsavik.space

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.app.App
import us.jalsavik.space.me.InstallAppActivity
import us.jalsavik.space.me.OpenAppActivity

class InstallAppTest : AppTest() {

    /**
     * The spread turns the vararg into list items, so a call with one name is a batch of one.
     */
    private fun install(vararg packages: String): InstallAppActivity =
        start(InstallAppActivity::class.java, Intent(app, InstallAppActivity::class.java)
            .putStringArrayListExtra("apps", arrayListOf(*packages)))

    private fun InstallAppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun oneAppIsReadyToOpen() {
        deviceApp("org.example.notes", "Notes")
        val screen = install("org.example.notes")

        // With no clone yet, the app lands in virtual user 0.
        assertTrue(BlackBoxCore.get().isInstalled("org.example.notes", 0))
        assertEquals("Installation Complete.", screen.text(R.id.head))
        assertEquals("Notes is ready.Enjoy it now!", screen.text(R.id.message))
        assertEquals("Open Notes", screen.text(R.id.open_apps))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.description).visibility)

        screen.findViewById<View>(R.id.open_apps).performClick()
        idle()
        // The open button passes the package and virtual user to OpenAppActivity in the
        // package_name and user_id extras. A default of -1 makes a missing user extra fail the
        // check.
        val open = nextStarted()!!
        assertEquals(OpenAppActivity::class.java.name, open.component!!.className)
        assertEquals("org.example.notes", open.getStringExtra("package_name"))
        assertEquals(0, open.getIntExtra("user_id", -1))
    }

    @Test
    fun severalAppsListTheOnesThatFailed() {
        deviceApp("org.example.notes", "Notes")
        // org.example.gone is never set up as a device app, so its install fails while notes
        // succeeds.
        val screen = install("org.example.notes", "org.example.gone")

        assertEquals("The following apps failed to install", screen.text(R.id.head))
        // Failed packages are numbered from 1, one per line.
        assertTrue(screen.text(R.id.message).startsWith("1.org.example.gone\n"))
        assertEquals("Report Issue", screen.text(R.id.done))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.open_apps).visibility)
        // Each failure is also written to the failed_installs analytics records.
        assertEquals("org.example.gone", records("failed_installs").last()["package_name"])
        // The batch is recorded as a change, which Home listens to.
        assertTrue(App.sessionManager.preferences.contains("last_change"))
    }

    @Test
    fun severalAppsAllInstalled() {
        deviceApp("org.example.notes", "Notes")
        deviceApp("org.example.bank", "Bank")
        val screen = install("org.example.notes", "org.example.bank")
        assertEquals("Installation Complete.", screen.text(R.id.head))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.done).visibility)
    }

    @Test
    fun eachAppGoesToTheFirstVirtualUserWithoutIt() {
        deviceApp("org.example.notes", "Notes")
        deviceApp("org.example.bank", "Bank")
        // Notes already sits in user 0, and bank in users 1 and 3. So users 0, 1 and 3 exist and
        // user 2 does not.
        clone("org.example.notes", 0)
        clone("org.example.bank", 1)
        clone("org.example.bank", 3)
        // Users 1 and 3 lack it: the first of them gets it, then the other.
        install("org.example.notes")
        assertTrue(BlackBoxCore.get().isInstalled("org.example.notes", 1))
        assertFalse(BlackBoxCore.get().isInstalled("org.example.notes", 3))
        // User 1 now has notes, so this second run skips to 3.
        install("org.example.notes")
        assertTrue(BlackBoxCore.get().isInstalled("org.example.notes", 3))

        // Every user has it now: a new user after the highest.
        install("org.example.notes")
        // Users 0, 1 and 3 all hold notes now. The highest is 3, so the new user is 4, and the gap
        // at 2 is not filled.
        assertTrue(BlackBoxCore.get().isInstalled("org.example.notes", 4))
    }

    @Test
    fun lockingFromTheInstallScreenNeedsPremium() {
        deviceApp("org.example.notes", "Notes")
        val screen = install("org.example.notes")
        val lock = screen.findViewById<View>(R.id.privacy)
        // Only an ACTION_DOWN at (1, 1) is sent, so the screen acts on the press itself, not on a
        // click. The same event is dispatched both times.
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)

        lock.dispatchTouchEvent(touch)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Without premium, the touch only opens a dialog, and no metadata is stored for the clone.
        assertEquals(null, App.sessionManager.getMeta("org.example.notes", 0))

        // Dismissed first, so the later isShowing check can pass only if the second touch opens no
        // new dialog.
        ShadowDialog.getLatestDialog().dismiss()
        premium()
        lock.dispatchTouchEvent(touch)
        idle()
        // With premium, the same touch stores a locked meta for notes in user 0 directly.
        assertTrue(App.sessionManager.getMeta("org.example.notes", 0).isLocked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun renameFromTheInstallScreenWithPremium() {
        // Premium is set before the screen starts, as renaming from this screen needs it.
        premium()
        deviceApp("org.example.notes", "Notes")
        val screen = install("org.example.notes")
        screen.findViewById<View>(R.id.rename).performClick()
        idle()
        val input = ShadowDialog.getLatestDialog() as MaterialDialog
        input.getInputField().setText("Work")
        // Confirming updates the message, the open button and the stored meta together, with no
        // idle in between.
        input.getActionButton(WhichButton.POSITIVE).performClick()

        assertEquals("Work is ready.Enjoy it now!", screen.text(R.id.message))
        assertEquals("Open Work", screen.text(R.id.open_apps))
        assertEquals("Work", App.sessionManager.getMeta("org.example.notes", 0).name)
    }
}
