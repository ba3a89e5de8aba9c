package screens.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.startup.PresenterLocator
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.TextScale
import stubs.server.NewsServer
import java.time.Duration

/** Starts the app as a user does (launcher splash or deep link) against the stand-in server, and reads/taps its screens. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
abstract class NewsScreens {

    companion object {
        @JvmStatic @BeforeClass
        fun server() {
            NewsServer.shared
        }
    }

    protected val app get() = RuntimeEnvironment.getApplication()

    /** Lets the app work until [until] holds (at most 15 s). */
    protected fun idle(until: (() -> Boolean)? = null): Boolean {
        val deadline = System.currentTimeMillis() + if (until == null) 1_000 else 15_000
        if (until == null) return idle { System.currentTimeMillis() >= deadline }
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return until()
    }

    /** Waits for [until], else fails with [what] as it is then. */
    protected fun await(what: () -> Any?, until: () -> Boolean) {
        if (!idle(until)) throw AssertionError(what().toString())
    }

    /** The launcher splash (onboarding done), optionally opened by a deep link; returns the main screen. */
    protected fun start(link: String? = null): MainActivity {
        TextScale.setOnboardingCompleted(true)
        val intent = Intent(app, SplashActivity::class.java).setData(link?.let(Uri::parse))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertTrue(idle { splash.isFinishing })
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        pending.addAll(started.drop(1))
        val main = open(started.first(), MainActivity::class.java)
        idle { rows(main).isNotEmpty() }
        return main
    }

    /** A seeded reader logs in (the login screen itself is the account tests' job). */
    protected fun login() {
        var user: Any? = null
        PresenterLocator.userPresenter.login("claire.martin@example.fr", "Lecture2024!", {}, { user = it }, { user = it })
        assertTrue(idle { user != null } && session.SessionManager.isLoggedIn())
    }

    @org.junit.After
    fun logout() {
        if (!session.SessionManager.isLoggedIn()) return
        var done = false
        PresenterLocator.userPresenter.disconnect({}, { done = true }, { done = true })
        idle { done }
    }

    private val pending = ArrayList<Intent>()

    /** The next screen the app started, created as the system would. */
    protected fun <T : Activity> next(cls: Class<T>): T {
        val intent = pending.removeFirstOrNull() ?: shadowOf(app).nextStartedActivity
        checkNotNull(intent) { "no screen started" }
        return open(intent, cls)
    }

    protected fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    protected fun views(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList())

    protected fun views(activity: Activity) = views(activity.window.decorView)

    /** The texts on screen. */
    protected fun rows(activity: Activity): List<String> =
        views(activity).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }

    /** The view showing [text] (whole, else part). */
    protected fun find(activity: Activity, text: String): View {
        val all = views(activity).filterIsInstance<TextView>()
        return all.firstOrNull { it.text.toString() == text } ?: all.firstOrNull { it.text.contains(text) }
            ?: throw AssertionError("\"$text\" not on screen: ${rows(activity)}")
    }

    /** Pulls [swipe] down as a finger does: its refresh listener runs. */
    protected fun pullToRefresh(swipe: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Taps the view (or the first clickable parent), as a finger does. */
    protected fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
        idle()
    }
}
