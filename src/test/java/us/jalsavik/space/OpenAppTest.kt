/*
 * Tests the screen that launches a clone. It takes the package and virtual user from the
 * package_name and user_id extras and waits the open delay, 3000 ms by RulesTest's default. It
 * then starts the clone's app and finishes, or shows a failure with a report button. The clock is
 * moved with idle so the delay is checked on both sides. ShortcutActivity is checked to launch
 * straight away from its own pkg and userId extras.
 */
package us.jalsavik.space

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import us.jalsavik.space.me.OpenAppActivity
import us.jalsavik.space.view.main.ShortcutActivity

class OpenAppTest : AppTest() {

    private fun open(packageName: String, userId: Int) = start(OpenAppActivity::class.java,
        Intent(app, OpenAppActivity::class.java).putExtra("package_name", packageName).putExtra("user_id", userId))

    @Test
    fun launchesTheClonedAppAfterTheConfiguredDelay() {
        deviceApp("org.example.notes", "Notes")
        clone("org.example.notes", 2)
        val screen = open("org.example.notes", 2)
        assertEquals("Opening Notes...", screen.findViewById<TextView>(R.id.head).text.toString())

        // At 2900 ms, just short of the 3000 ms delay, nothing has started. The next 200 ms takes
        // it to 3100 ms, past the delay.
        idle(2900)
        assertNull(nextStarted())
        idle(200)
        assertEquals("org.example.notes", nextStarted()!!.component!!.packageName)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedLaunchOffersToReportIt() {
        deviceApp("org.example.notes", "Notes", launchable = false)
        clone("org.example.notes", 0)
        val screen = open("org.example.notes", 0)
        // The full delay passes, so the launch is tried and fails.
        idle(3000)

        assertEquals("Failed to open Notes", screen.findViewById<TextView>(R.id.head).text.toString())
        val report = screen.findViewById<View>(R.id.report_issue)
        assertEquals(View.VISIBLE, report.visibility)
        assertEquals("Notes", records("failed_app_open").last()["app_name"])
        report.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAppThatIsNotClonedClosesTheScreen() {
        deviceApp("org.example.notes", "Notes")
        // Notes has no clone in user 0, so the screen is already finishing when start returns.
        assertTrue(open("org.example.notes", 0).isFinishing)
    }

    @Test
    fun shortcutLaunchesTheCloneAndCloses() {
        deviceApp("org.example.notes", "Notes")
        clone("org.example.notes", 1)
        val shortcut = start(ShortcutActivity::class.java, Intent(app, ShortcutActivity::class.java)
            .putExtra("pkg", "org.example.notes").putExtra("userId", 1))
        // There is no idle here, because the shortcut starts the clone during its own start.
        assertEquals("org.example.notes", nextStarted()!!.component!!.packageName)
        assertTrue(shortcut.isFinishing)
    }
}
