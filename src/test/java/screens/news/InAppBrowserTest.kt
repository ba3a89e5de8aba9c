/*
 * Opens an internal web link by deep link and checks that the in-app browser's single web view
 * loads exactly the URL given in the link.
 */
package screens.news

import android.webkit.WebView
import fr.alrimex.edito.ui.global.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** An internal web link opens the in-app browser on that page. */
class InAppBrowserTest : NewsScreens() {

    @Test
    fun internalWebLinkOpensBrowser() {
        start("alrimex://internalWeb/?url=https://www.newspaper.example/services/meteo")
        val browser = next(WebViewActivity::class.java)
        val web = views(browser).filterIsInstance<WebView>().single()
        // The web view loads after the screen is created, so the test waits for a URL before
        // comparing it.
        await({ shadowOf(web).lastLoadedUrl }) { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://www.newspaper.example/services/meteo", shadowOf(web).lastLoadedUrl)
    }
}
