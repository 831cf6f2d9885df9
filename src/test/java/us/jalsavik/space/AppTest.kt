/*
 * Base class for the Robolectric tests. It runs each test against the real app and resets its
 * static state afterwards. Its helpers install device apps, clone them into the engine, grant
 * premium, start screens, drive the main looper and walk view trees. Screens started with start()
 * have already run create, start and resume, plus their posted work up to the current clock.
 */
package us.jalsavik.space

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.firebase.database.FirebaseDatabase
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import top.niunaijun.blackbox.BlackBoxCore
import us.jalsavik.space.me.util.SessionManager
import us.jalsavik.space.view.list.ListViewModel
import java.time.Duration

/** What the tests share: the app as Robolectric starts it, and ways to arrange the device. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * The Application that Robolectric created for the current test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Animations end at once, as with animations off on a device, so the endless progress spinners let idle() return. */
    @Before
    fun animationsOff() = ValueAnimator.setDurationScale(0f)

    /** The app's singletons outlive one test's Application under Robolectric; each test starts anew. */
    @After
    fun forgetSingletons() {
        for ((type, name) in listOf(SessionManager::class.java to "sSoleInstance", ListViewModel::class.java to "preview")) {
            // The static fields are set to null, so the next test's SessionManager.getInstance and
            // ListViewModel start without the old instance or cache.
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Runs the main-thread tasks due within the given time and moves the fake clock forward; 0
     * runs only what is due now.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main thread until the condition holds; background loads post their results there. */
    fun waitFor(condition: () -> Boolean) {
        // Uses real time, because the loads run on real background threads: it polls every 10 ms
        // for up to 5 s, then fails the test.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        check(condition()) { "condition not met in time" }
    }

    /** Installs an app on the device; with a launcher activity unless told otherwise. */
    fun deviceApp(packageName: String, label: String, launchable: Boolean = true) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                // A fixed label, so loadLabel returns it without resources.
                nonLocalizedLabel = label
            }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        if (launchable) {
            // The launcher activity is named after the package plus .Main; a MAIN/LAUNCHER filter
            // makes launcher queries find it.
            val main = ComponentName(packageName, "$packageName.Main")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    fun clone(packageName: String, userId: Int = 0) {
        // Fails the test at once if the engine refuses the install.
        check(BlackBoxCore.get().installPackageAsUser(packageName, userId).success)
    }

    /** The analytics records written under a path, oldest first. */
    fun records(path: String): List<Map<*, *>> =
        (FirebaseDatabase.getInstance().getReference(path).getValue() as Map<*, *>?)?.values?.map { it as Map<*, *> } ?: emptyList()

    /**
     * Makes the SessionManager.PREMIUM entitlement active with a yearly product, as a purchase
     * would.
     */
    fun premium() = Purchases.sharedInstance.setEntitlementActiveForTesting(SessionManager.PREMIUM, "premium_yearly")

    fun <T : Activity> controller(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = controller(type, intent).get()

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Gives a view tree a screen's size, so lists create their rows. */
    fun <V : View> laidOut(view: V): V {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return view
    }

    inline fun <reified V : View> find(root: View): List<V> = allViews(root).filterIsInstance<V>()

    /**
     * Depth-first, with each parent before its children and the root first.
     */
    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) children(root).flatMap { allViews(it) } else emptyList()

    fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
}
