/*
 * Tests the home screen from the outside. Each test sets up device apps, clones, stored app
 * metadata, session flags or premium through the AppTest helpers, then starts HomeActivity. It
 * then reads back the screen's views, the intents it started and the dialogs it showed. Work the
 * screen posts to its looper only takes effect after idle, so every check on loaded or timed
 * content, and every read of a started intent after a click, comes after an idle call.
 */
package us.jalsavik.space

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import us.jalsavik.space.app.App
import us.jalsavik.space.me.AddAppActivity
import us.jalsavik.space.me.AppMeta
import us.jalsavik.space.me.HomeActivity
import us.jalsavik.space.me.util.SessionManager
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import androidx.appcompat.app.AlertDialog

class HomeTest : AppTest() {

    @Test
    fun launchpadShowsClonedAppsThenTheAddTileAndFooter() {
        deviceApp("org.example.notes", "Notes")
        deviceApp("org.example.bank", "Bank")
        // Notes gets clones in two virtual users, so its label is expected on two tiles.
        clone("org.example.notes", 0)
        clone("org.example.notes", 1)
        clone("org.example.bank", 0)
        // Saved before the screen starts, so the launcher finds this new name and lock for the
        // bank clone in user 0 when it loads.
        SessionManager.getInstance(app).setMeta(AppMeta().apply {
            packageName = "org.example.bank"; userId = 0; name = "My Bank"; isLocked = true; makeMeta()
        })
        val home = start(HomeActivity::class.java)
        // A RecyclerView binds no view holders until it has been measured and laid out, so the
        // launcher goes through laidOut before positions are looked up.
        val launcher = laidOut(home.findViewById<View>(R.id.home_launcher)) as androidx.recyclerview.widget.RecyclerView

        assertEquals(3, (launcher.layoutManager as StaggeredGridLayoutManager).spanCount)
        // The spinner is checked before the list, so a screen that is still loading fails here
        // rather than on the item count.
        assertEquals(View.GONE, home.findViewById<View>(R.id.pb_loading_app).visibility)
        // Three clones, the add tile and the footer.
        assertEquals(5, launcher.adapter!!.itemCount)
        // Positions 0 to 2 are the clone tiles, the add tile is at 3 and the footer is at 4.
        val tiles = (0 until 3).map { launcher.findViewHolderForAdapterPosition(it)!!.itemView }
        // The bank clone is expected between the two notes clones, not after them as the clone
        // calls ran, so tiles do not follow the order in which clones were made.
        assertEquals(listOf("Notes", "My Bank", "Notes"), tiles.map { it.findViewById<TextView>(R.id.item_app_name).text.toString() })
        // The renamed, locked clone shows its own name and the lock; the others show no lock.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), tiles.map { it.findViewById<View>(R.id.lock).visibility })

        // The idle call lets the click's work run before the started intent is taken.
        launcher.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        assertEquals(AddAppActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun clockAndDateAreShownUntilHomeCloses() {
        // A controller instead of start, so the test can drive pause, stop and destroy itself.
        val controller = controller(HomeActivity::class.java)
        val home = controller.get()
        // Moves the looper clock forward so the pending clock update has run before the texts are
        // read.
        idle(600)
        // Hours and minutes as two digits each, such as 14:05.
        assertTrue(home.findViewById<TextView>(R.id.time).text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(home.findViewById<TextView>(R.id.date).text.matches(Regex("\\w{3}, \\w{3} \\d\\d")))

        controller.pause().stop().destroy()
        // The test blanks the text after destroy. If an update were still scheduled, the next idle
        // would write a time back and the check below would fail.
        home.findViewById<TextView>(R.id.time).text = ""
        idle(600)
        assertEquals("", home.findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun removeAdsGivesWayToContactUsOncePremium() {
        val controller = controller(HomeActivity::class.java)
        val home = controller.get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.remove_ads).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.contact_us).visibility)

        premium()
        // Premium is read from the cached state on resume, which the previous resume refreshed.
        controller.pause().resume()
        // Without this idle, the refresh started by the first resume would not have finished, and
        // the second resume would still read the old state.
        idle()
        controller.pause().resume()
        assertEquals(View.GONE, home.findViewById<View>(R.id.remove_ads).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.contact_us).visibility)
    }

    @Test
    fun tutorialPromptOnlyOnTheFirstRun() {
        val first = start(HomeActivity::class.java)
        // On a first run, the tap-target prompt's view is attached to the window.
        assertFalse(find<MaterialTapTargetPrompt.PromptView>(first.window.decorView).isEmpty())

        // This flag is the only thing that differs between the two starts, so it alone must
        // suppress the prompt.
        App.sessionManager.setIsTutorial(true)
        val later = start(HomeActivity::class.java)
        assertTrue(find<MaterialTapTargetPrompt.PromptView>(later.window.decorView).isEmpty())
    }

    @Test
    fun ratingPromptOnTheFourthLaunchRecordsTheRating() {
        // Three starts count three launches, and none of them may show a dialog holding a
        // RatingBar.
        repeat(3) { start(HomeActivity::class.java) }
        assertTrue(ShadowDialog.getShownDialogs().none { find<RatingBar>(it.window!!.decorView).isNotEmpty() })
        // Dialogs shown so far are counted, so only those shown by the fourth start are examined.
        val shownBefore = ShadowDialog.getShownDialogs().size
        start(HomeActivity::class.java)
        // single() fails if the fourth start showed no AlertDialog or more than one.
        val dialog = ShadowDialog.getShownDialogs().drop(shownBefore).filterIsInstance<AlertDialog>().single()
        find<RatingBar>(dialog.window!!.decorView).single().rating = 5f
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The chosen stars are stored as a float in the newest ratings record.
        assertEquals(5f, records("ratings").last()["rating"])
        // Five stars, at or above the threshold: the store prompt follows.
        val store = ShadowDialog.getLatestDialog() as AlertDialog
        // The store prompt is recognised by its title among all texts in its window.
        val texts = find<TextView>(store.window!!.decorView).map { it.text.toString() }
        assertTrue(texts.contains(app.getString(R.string.play_rating_title)))
    }
}
