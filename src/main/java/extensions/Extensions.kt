package extensions

import androidx.core.text.HtmlCompat

/**
 * The API sends flags as numbers: only 1 is true.
 */
fun Int.toBoolean(): Boolean = this == 1

/**
 * Turns an HTML fragment into its plain text; null stays null.
 */
fun String?.toHtml(): String? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }
