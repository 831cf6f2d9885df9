/*
 * Checks the add-apps screen against four device apps without premium: how the list is grouped and
 * ordered, that only one app may be picked, and how refusals and the move to the install screen
 * look. Each test opens the screen, waits for the background load, and then lays the list out so
 * that rows exist.
 */
package us.jalsavik.space

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.jalsavik.space.me.AddAppActivity
import us.jalsavik.space.me.InstallAppActivity

class AddAppTest : AppTest() {

    @Before
    fun deviceApps() {
        deviceApp("com.whatsapp", "WhatsApp")
        deviceApp("org.example.notes", "Notes")
        deviceApp("org.example.bank", "Bank")
        // Has no launcher activity, so the list must never show it.
        deviceApp("org.example.service", "Service", launchable = false)
    }

    private fun openList(): Pair<AddAppActivity, RecyclerView> {
        val activity = start(AddAppActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.app_list)
        // The apps load off the main thread; until they post, the list has no rows.
        waitFor { list.adapter!!.itemCount > 0 }
        return activity to laidOut(list!!)
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    private fun RecyclerView.check(position: Int) {
        // Clicks the row's checkbox and lets the resulting dialog or button update run.
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.selected).performClick()
        idle()
    }

    @Test
    fun popularAppsComeFirstThenTheOthersByName() {
        val (activity, list) = openList()
        assertEquals("Clone apps", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Two headers plus three launchable apps; the service app is absent.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("Most Popular Apps", list.text(0, R.id.name))
        // The one popular package sits alone under the first header.
        assertEquals("WhatsApp", list.text(1, R.id.item_app_name))
        assertEquals("Other Apps", list.text(2, R.id.name))
        assertEquals(listOf("Bank", "Notes"), listOf(list.text(3, R.id.item_app_name), list.text(4, R.id.item_app_name)))
    }

    @Test
    fun oneAppIsFreeAndGoesToTheInstallScreen() {
        val (activity, list) = openList()
        val button = activity.findViewById<TextView>(R.id.clone_apps)
        // Position 4 is Notes, because Bank sorts before it at 3.
        list.check(4)
        assertEquals("Add To Dual App (1)", button.text.toString())

        // A second app asks for premium and is not added.
        list.check(3)
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Add To Dual App (1)", button.text.toString())

        button.performClick()
        idle()
        val next = nextStarted()!!
        assertEquals(InstallAppActivity::class.java.name, next.component!!.className)
        // The install screen receives the chosen packages, and the pick is also written to the
        // selected_apps records.
        assertEquals(arrayListOf("org.example.notes"), next.getStringArrayListExtra("apps"))
        assertEquals("org.example.notes", records("selected_apps").last()["package_name"])
    }

    @Test
    fun anAppAlreadyClonedAsksForPremium() {
        // With Bank already cloned, picking it is refused with a premium prompt that names it, and
        // the button shows no count.
        clone("org.example.bank")
        val (activity, list) = openList()
        list.check(3)
        val texts = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView).map { it.text.toString() }
        assertTrue(texts.any { it.startsWith("You have already installed Bank") })
        assertEquals("Add To Dual App", activity.findViewById<TextView>(R.id.clone_apps).text.toString())
    }

    @Test
    fun nothingSelectedIsRefused() {
        val (activity, _) = openList()
        // With nothing checked, the button only shows a toast and starts no screen.
        activity.findViewById<TextView>(R.id.clone_apps).performClick()
        assertEquals("Select at least one app", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals(null, nextStarted())
    }
}
