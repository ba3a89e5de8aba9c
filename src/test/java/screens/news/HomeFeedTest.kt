/*
 * Exercises the home feed against the shared news server. The main test wraps the topic handler so
 * every request records "topicpath:pg", drives the feed through tab selection, scrolling and pull
 * to refresh, and waits for the matching entries. The shared server's original handler is put back
 * in finally, so later tests never see the wrapper.
 */
package screens.news

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import fr.airweb.alrimex.R
import org.junit.Assert.assertTrue
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.Handler
import stubs.server.NewsServer
import stubs.server.Request

/** Home tab: blocks of several kinds, page 2 on scroll, pull to refresh, topic nav bar. */
class HomeFeedTest : NewsScreens() {

    @Test
    fun homeFeedShowsBlocksPagesRefreshesAndSwitchesTopic() {
        val pages = ArrayList<String?>()
        val server = NewsServer.shared
        val topicHandler = server.handlers.getValue("/articles/topic")
        // The log is locked on each write and read because the server handler and the test touch
        // it from different threads; for example, page 2 of sports is recorded as "sports:2".
        server.handle("/articles/topic") { req: Request -> synchronized(pages) { pages += req.param("topicpath") + ":" + req.param("pg") }; topicHandler.handle(req) }
        try {
            val main = start()
            val list = main.findViewById<RecyclerView>(R.id.home_recycler_view)
            assertTrue("items ${list.adapter?.itemCount} pages $pages rows ${rows(main)}", idle { (list.adapter?.itemCount ?: 0) > 3 })
            val kinds = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }.toSet()
            assertTrue("block kinds $kinds", kinds.size >= 3)
            assertTrue(rows(main).toString(), "Le conseil municipal vote le budget 2027" in rows(main))

            // topic nav bar: the Sports tab shows its articles, a long list
            val tabs = main.findViewById<TabLayout>(R.id.navbar_tab_layout)
            assertTrue(idle { tabs.tabCount > 1 })
            val actu = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Sports" }
            actu.select()
            await({ "pages $pages" }) { synchronized(pages) { "sports:1" in pages } }
            await({ rows(main).toString() }) { rows(main).any { "Stade Rennais" in it } }
            synchronized(pages) { pages.clear() }
            // page 2 once the end of the list is reached
            synchronized(pages) { pages.clear() }
            // Scrolls by 300 px at most 200 times, and only while the list can still move down,
            // draining the main looper after each step so that reaching the end can trigger the
            // next page load.
            repeat(200) { if (list.canScrollVertically(1)) { list.scrollBy(0, 300); shadowOf(Looper.getMainLooper()).idle() } }
            await({ "pages $pages" }) { synchronized(pages) { "sports:2" in pages } }

            // pull to refresh asks page 1 again and stops the spinner
            synchronized(pages) { pages.clear() }
            val swipe = main.findViewById<SwipeRefreshLayout>(R.id.home_swipe_refresh_layout)
            pullToRefresh(swipe)
            // Refresh passes only once page 1 has been requested again and the spinner has
            // stopped.
            assertTrue(idle { synchronized(pages) { "sports:1" in pages } && !swipe.isRefreshing })

        } finally {
            // Runs even when an assertion fails, because NewsServer.shared outlives this test.
            server.handle("/articles/topic", topicHandler)
        }
    }

    @Test
    fun customTopicTabShowsItsPage() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.customTopicFragment
        idle()
        await({ rows(main) }) { "Rennes : le plan vélo adopté" in rows(main) }
        assertTrue(rows(main).toString(), "Rennes" in rows(main) && "Saint-Malo" in rows(main))
    }
}
