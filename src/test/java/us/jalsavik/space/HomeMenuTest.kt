/*
 * Tests the bottom sheet that each Home tile opens: rename needs premium, trims the name and
 * refuses blanks, and delete removes the clone and its stored meta after a confirm. Each test
 * starts with Notes cloned into user 0, so tile 0 is that clone. After a change the launcher is
 * laid out again to rebind the tile before its name is read.
 */
package us.jalsavik.space

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.app.App
import us.jalsavik.space.me.AppMeta
import us.jalsavik.space.me.HomeActivity

/** Home's bottom sheet on a cloned app: rename (premium) and delete. */
class HomeMenuTest : AppTest() {
    /**
     * Set by openHome and read by the other helpers, so openHome must run first.
     */
    private lateinit var launcher: RecyclerView

    @Before
    fun clonedNotes() {
        deviceApp("org.example.notes", "Notes")
        clone("org.example.notes", 0)
    }

    private fun openHome() {
        launcher = laidOut(start(HomeActivity::class.java).findViewById(R.id.home_launcher)!!)
    }

    private fun tileName() = launcher.findViewHolderForAdapterPosition(0)!!.itemView
        .findViewById<TextView>(R.id.item_app_name).text.toString()

    /** Opens the tile's bottom sheet and picks an item: 0 is Rename, 1 is Delete. */
    private fun pick(index: Int) {
        launcher.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_app_more_iv).performClick()
        // The sheet is a MaterialDialog holding one RecyclerView grid of actions.
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        val grid = laidOut(find<RecyclerView>(sheet.view).single())
        // Clicking a grid item runs that action; idling lets the dialog it opens appear.
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    private fun rename(text: String) {
        pick(0)
        val input = ShadowDialog.getLatestDialog() as MaterialDialog
        // Types into the input dialog that Rename opens, then confirms it.
        input.getInputField().setText(text)
        input.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    @Test
    fun renameNeedsPremium() {
        openHome()
        pick(0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AlertDialog && dialog.isShowing)
        // Without premium, nothing is stored.
        assertNull(App.sessionManager.getMeta("org.example.notes", 0))
    }

    @Test
    fun renameWithPremiumShowsTheNewName() {
        premium()
        openHome()
        rename("  Work notes ")
        assertEquals("Renamed Successfully", ShadowToast.getTextOfLatestToast())
        // Leading and trailing spaces are dropped before saving.
        assertEquals("Work notes", App.sessionManager.getMeta("org.example.notes", 0).name)
        laidOut(launcher)
        assertEquals("Work notes", tileName())
    }

    @Test
    fun aBlankNameIsRefused() {
        premium()
        openHome()
        rename("   ")
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast())
        // A blank entry stores no meta, so the tile keeps the device label.
        assertNull(App.sessionManager.getMeta("org.example.notes", 0))
        assertEquals("Notes", tileName())
    }

    @Test
    fun deleteAfterConfirmingRemovesTheCloneAndItsMeta() {
        // A stored name exists before the delete, so the test can see it removed.
        App.sessionManager.setMeta(AppMeta().apply { packageName = "org.example.notes"; userId = 0; name = "Mine"; makeMeta() })
        openHome()
        pick(1)
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        idle()

        assertFalse(BlackBoxCore.get().isInstalled("org.example.notes", 0))
        assertNull(App.sessionManager.getMeta("org.example.notes", 0))
        // The message uses the device label, not the stored name Mine.
        assertEquals("Notes has been deleted", ShadowToast.getTextOfLatestToast())
        // Only the add tile and the footer remain.
        assertEquals(2, launcher.adapter!!.itemCount)
    }
}
