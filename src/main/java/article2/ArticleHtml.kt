/*
 * Wraps an article body fragment in a complete HTML page, picking an asset stylesheet by night
 * mode and passing the theme color and text scale as CSS variables; it also maps article formats
 * to icons and places an ad slot between paragraphs.
 */
package article2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import app.helpers.ColorHelper
import app.helpers.isNightMode
import preferences.TextScale as FontSizeManager
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity

object ArticleHtml {
    val instance get() = this

    fun buildHtml(
        context: Context,
        articleBody: String,
        bodyId: String? = null
    ): String {
        // Night mode selects the dark stylesheet and a dark theme hint for embedded Twitter
        // widgets; otherwise the light pair is used.
        val (cssStyleRelativePath, themeColor) = if (context.resources.isNightMode()) {
            "/style-darkmode.css" to """<meta name="twitter:widgets:theme" content="dark">"""
        } else {
            "/style.css" to """<meta name="twitter:widgets:theme" content="light">"""
        }
        val stylesheet = """<link rel="stylesheet" type="text/css" href="file:///android_asset$cssStyleRelativePath" />"""
        val metaTags =
            themeColor + " " + stylesheet + """<script src="file:///android_asset/injection.js"></script>"""
        val primaryColor = ColorHelper.getColorHex(context, R.color.primary)
        // A base of 16 is multiplied by the stored scale, so a scale of 1.25 gives 20 pixels for
        // the --font-size variable.
        val fontSize = FontSizeManager.getScale() * 16
        // Without a bodyId the body tag gets no id attribute.
        return """<!DOCTYPE html><html><head>$metaTags""" +
                """<style>:root{--primary-color: $primaryColor;--font-size: ${fontSize}px;}</style>""" +
                """</head><body ${bodyId?.let { "id='$it'" } ?: ""}>$articleBody</body></html>"""
    }

    fun buildSlideshowHtml(context: Context, articleBody: String) =
        buildHtml(context, articleBody, "SLIDESHOW")

    /**
     * Formats without a matching icon return null.
     */
    fun formatIcon(context: Context, format: ArticleEntity.Format): Drawable? {
        return when (format) {
            ArticleEntity.Format.VIDEO -> AppCompatResources.getDrawable(context, R.drawable.video)
            ArticleEntity.Format.PODCAST -> AppCompatResources.getDrawable(context, R.drawable.podcast)
            ArticleEntity.Format.LIVE -> AppCompatResources.getDrawable(context, R.drawable.live)
            ArticleEntity.Format.DIAPORAMA -> AppCompatResources.getDrawable(context, R.drawable.diaporama)
            else -> null
        }
    }

    /**
     * Splits on closing paragraph tags and rebuilds the body, restoring </p> on every piece but
     * the last so the text is unchanged, and appends the teadsV5 div after piece 0 when live-post
     * or tweet markup is present, otherwise after piece 1.
     */
    fun insertAdSlot(articleBody: String): String {
        val html5MarkersFound = articleBody.contains("\"live-post\"") or
                articleBody.contains("twitter-tweet")
        val placeAdAtPosition = if (html5MarkersFound) 0 else 1
        var countPosition = 0
        // For "<p>a</p><p>b</p>" the pieces are "<p>a", "<p>b" and "", so lastPosition is 2 and,
        // without markers, the div follows "<p>b</p>"; a body with no </p> is one piece and gets
        // the div only in the marker case.
        val lastPosition = articleBody.split("</p>").size - 1
        return articleBody.split("</p>")
            .fold("") { acc, paragraph ->
                val value = countPosition++
                if (value == lastPosition) {
                    "$acc$paragraph"
                } else {
                    "$acc$paragraph</p>"
                } + if (value == placeAdAtPosition) {
                    "<div id='teadsV5'></div>"
                } else ""
            }
    }
}
