/*
 * Tests the upgrade screen's list of offers. offers starts the screen, lays out its RecyclerView
 * and runs the posted work so rows exist, then tests read each row's name, price, discount and
 * subscribed mark. The first test sets premium before opening the screen and expects the yearly
 * row to be marked subscribed. Without premium, a purchase ends in a failure toast and premium
 * stays off.
 */
package us.jalsavik.space

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import us.jalsavik.space.app.App
import us.jalsavik.space.me.UpgradeActivity

class UpgradeTest : AppTest() {

    private fun offers(): RecyclerView {
        val list = start(UpgradeActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)!!
        laidOut(list)
        idle()
        return list
    }

    /**
     * Fails with a null error if the row at that position has not been bound.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun offersShowPriceIntroductoryDiscountAndSubscription() {
        premium()
        val list = offers()
        assertEquals(3, list.adapter!!.itemCount)
        val monthly = list.row(0)
        assertEquals("Premium, billed every month", monthly.text(R.id.name))
        assertEquals("$2.99", monthly.text(R.id.price))
        // An offer with no introductory price has empty off text.
        assertEquals("", monthly.text(R.id.off))
        assertEquals(View.GONE, monthly.findViewById<View>(R.id.subscribed).visibility)

        // The yearly offer has an introductory price: $1.99 instead of $4.99 is 60.1% off, shown rounded up.
        val yearly = list.row(2)
        assertEquals("$1.99", yearly.text(R.id.price))
        assertEquals("61% OFF", yearly.text(R.id.off))
        assertEquals(View.VISIBLE, yearly.findViewById<View>(R.id.subscribed).visibility)
    }

    @Test
    fun aPurchaseFailsHereAndActivatesNothing() {
        val list = offers()
        list.row(1).performClick()
        idle()
        assertEquals("Failed to make a payment", ShadowToast.getTextOfLatestToast())
        assertEquals(false, App.sessionManager.premium)
    }
}
