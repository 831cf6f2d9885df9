/*
 * Starts the splash, moves the looper past its wait, then starts Home with the very intent the
 * splash issued, so Home is checked as the splash would open it.
 */
package us.jalsavik.space

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import us.jalsavik.space.me.HomeActivity
import us.jalsavik.space.view.main.WelcomeActivity

/** The start: App, then the splash, which opens Home after at least one second. */
class StartTest : AppTest() {
    @Test
    fun splashOpensHomeAfterOneSecond() {
        start(WelcomeActivity::class.java)
        idle(1100)
        val next = nextStarted()!!
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = start(HomeActivity::class.java, next)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_launcher).visibility)
    }
}
