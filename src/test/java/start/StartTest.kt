/*
 * Launches SplashActivity the way the system does, optionally with a deep link as its data, and
 * pumps the main looper until it finishes. It then reads back the activities it started from
 * Robolectric's shadow application, in start order. Touching NewsServer.shared in the class setup
 * makes the server exist before any splash asks it for configuration. The tests cover a first
 * start, a start after onboarding, a start with the server stopped, and deep links.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.SplashActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.onboarding.OnboardingActivity
import fr.alrimex.edito.ui.topic.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.TextScale
import stubs.server.NewsServer
import java.time.Duration

/** The launcher as the system starts it, against the stand-in news server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @JvmStatic @BeforeClass
        fun server() {
            NewsServer.shared
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper in 100 ms steps, with a 20 ms real sleep between them, until
     * until() holds or 15 s of wall time pass. It returns silently on timeout, so callers check
     * the condition themselves, as splash does with isFinishing.
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs the splash until it closes; returns the class names of what it started. */
    private fun splash(link: String? = null): List<String?> {
        val intent = Intent(app, SplashActivity::class.java).setData(link?.let(Uri::parse))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle { splash.isFinishing }
        assertTrue(splash.isFinishing)
        // Robolectric hands back the last started first.
        return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList().reversed()
    }

    @Test
    fun firstStartOpensOnboarding() {
        // No onboarding flag is set here, so the splash starts only OnboardingActivity.
        assertEquals(listOf(OnboardingActivity::class.java.name), splash())
    }

    @Test
    fun laterStartOpensMainWithConfiguredTabs() {
        TextScale.setOnboardingCompleted(true)
        assertEquals(listOf(MainActivity::class.java.name), splash())
        // A separate MainActivity is built without an intent. Its tabs appear only after the
        // looper runs, so the test waits for five menu items before reading their titles.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val titles = { (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() } }
        idle { titles().size == 5 }
        assertEquals(listOf("Accueil", "Ma ville", "Favoris", "Mon compte", "Menu"), titles())
    }

    @Test
    fun configurationErrorShowsToastAndCloses() {
        val server = NewsServer.shared
        val port = server.port
        // The port is kept so the finally block restarts the server on the same one even when an
        // assertion fails, which leaves it reachable for later tests.
        server.stop()
        try {
            // With no server, the splash closes without starting any screen and shows the default
            // error text as a toast.
            assertEquals(emptyList<String>(), splash())
            assertEquals(app.getString(R.string.error_default), ShadowToast.getTextOfLatestToast())
        } finally {
            server.start(port)
        }
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val main = MainActivity::class.java.name
        // Each deep link yields MainActivity first and then its target screen, in start order.
        assertEquals(listOf(main, ArticleActivity::class.java.name), splash("alrimex://article?id=a1"))
        assertEquals(listOf(main, PreferencesActivity::class.java.name), splash("appddmedito://mesprefvilles"))
        assertEquals(listOf(main, TopicActivity::class.java.name), splash("alrimex://town?url=%23MYCITY&insee=75056"))
    }
}
