/*
 * Builds styled text: a bold span over a whole string, and a bullet line whose first character
 * gets its own color and, optionally, a fixed text size.
 */
package app.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import fr.airweb.alrimex.R

private fun applySpan(s: String, span: Any): SpannableString {
    val result = SpannableString(s)
    // Inclusive at both ends, so text inserted later at either edge also takes the span.
    result.setSpan(span, 0, result.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return result
}
fun String.bold(): SpannableString =
    applySpan(this, StyleSpan(Typeface.BOLD))

object SpannableStyles {
fun buildBulletText(
    text: CharSequence,
    context: Context,
    @ColorRes colorRes: Int,
    @DimenRes textSizeRes: Int?
): SpannableString {
    val bulletAndText = SpannableString(
        context.resources.getString(R.string.bullet) + "  " + text
    )
    // Only index 0, the first character of the bullet string, is colored; the two spaces and the
    // text keep their own style.
    bulletAndText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    textSizeRes?.let {
        val dim = context.resources.getDimension(it).toInt()
        // The second argument is false, so the size is in pixels; toInt drops the fraction.
        bulletAndText.setSpan(AbsoluteSizeSpan(dim, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return bulletAndText
}
}
