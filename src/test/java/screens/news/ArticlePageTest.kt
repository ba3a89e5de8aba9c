/*
 * Drives the article screen from a deep link: each test starts the app, takes the article screen
 * it opened, waits for server content, then checks texts, the web body and which views are shown.
 * Taps that launch other screens are checked through the application's queue of started intents,
 * and each read removes one entry, so those checks must follow the order of the taps.
 */
package screens.news

import android.content.Intent
import android.view.View
import android.webkit.WebView
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.comment.CommentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The article page opened by its deep link: body, tabs, bookmark, share, related, comments count, premium banner. */
class ArticlePageTest : NewsScreens() {

    /**
     * Returns the HTML last passed to loadDataWithBaseURL on the article web view, or an empty
     * string before any load, so containment checks then simply fail.
     */
    private fun body(article: ArticleActivity) =
        shadowOf(article.findViewById<WebView>(R.id.articleWebView)).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun freeArticleShowsBodyRelatedCommentsCountAndShares() {
        start("alrimex://article?id=a1")
        val article = next(ArticleActivity::class.java)
        assertTrue(rows(article).toString(), idle { "Rennes : le plan vélo adopté" in rows(article) })
        assertTrue(rows(article).toString(), "Le conseil municipal vote le budget 2027" in rows(article))
        assertTrue(body(article), "Article complet de la rédaction" in body(article))
        // The label comes from the plural resource with a count of three, so a different comment
        // total for this article changes the expectation.
        assertEquals(article.resources.getQuantityString(R.plurals.article_commentButton_label, 3, 3),
            article.findViewById<android.widget.TextView>(R.id.articleCommentButton).text.toString())
        assertFalse(article.findViewById<View>(R.id.articlePremiumBanner).isShown)

        tap(article.findViewById(R.id.ivShare))
        val share = shadowOf(app).nextStartedActivity
        // The share may arrive wrapped in a chooser whose EXTRA_INTENT holds the send intent;
        // otherwise the started intent itself is the send intent.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.newspaper.example/actu/politique/a1"))

        tap(article.findViewById(R.id.articleCommentButton))
        assertEquals(CommentsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // bookmarking asks a logged-out reader to log in
        tap(article.findViewById(R.id.ivFavorite))
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Login"))
    }

    @Test
    fun paidArticleShowsPremiumBannerToNonSubscriber() {
        start("alrimex://article?id=a5")
        val article = next(ArticleActivity::class.java)
        assertTrue(idle { article.findViewById<View>(R.id.articlePremiumBanner).isShown })
        assertTrue(article.findViewById<View>(R.id.articleSubscribeBlock).isShown)
        assertFalse(body(article), "Article complet" in body(article))
        // the paid-article topic tabs
        val tabs = article.findViewById<com.google.android.material.tabs.TabLayout>(R.id.articleActivityTabLayout)
        // The result is not asserted here; if the tabs never reach two, the list comparison below
        // fails and shows what was loaded.
        idle { tabs.tabCount == 2 }
        assertEquals(listOf("Abonnés", "Sports"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
