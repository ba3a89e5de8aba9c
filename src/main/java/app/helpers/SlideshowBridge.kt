/*
 * Exposes a method to JavaScript in a WebView; when the page reports an image click, it opens the
 * slideshow for this article and passes the page's message along.
 */
package app.helpers

import android.content.Context
import android.webkit.JavascriptInterface
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.ui.slideshow.SlideshowActivity

class SlideshowBridge(
    private val context: Context,
    private val article: ArticleSummaryEntity
) {
    @JavascriptInterface
    fun imageClicked(message: String) {
        val intent = SlideshowActivity.createInContentIntent(context, article, message)
        context.startIntentSafely(intent)
    }
}
