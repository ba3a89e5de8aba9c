/*
 * Launches activities from a Context: it opens the store page, routes URLs through
 * DeepLinkNavigator with a browser fallback, starts intents while catching failures, and shares
 * plain text. The launchers that open links or start given intents hide the keyboard first when
 * the Context is an Activity. openUrl and startIntentSafely return whether a launch went ahead,
 * and openFirstSupportedLink relies on that to try several links in turn.
 */
package app.helpers

import android.app.Activity
import app.helpers.ActivityUtils.hideKeyboard
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

fun Context.openPlayStore() {
    try {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=fr.airweb.alrimex"),
                ),
        )
    } catch (e: ActivityNotFoundException) {
        // Reached when no app handles the store scheme, and opens the same page over the web
        // instead.
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=fr.airweb.alrimex"),
                ),
        )
    }
}

fun Context.openUrl(url: String): Boolean {
    // URLs under one fixed site prefix are wrapped in an internal web scheme so DeepLinkNavigator
    // can route them inside the app. The browser fallback below still uses the unwrapped url.
    val rewrittenUrl = if (url.startsWith("https://www.rugbyrama.fr/")) "appddmedito://internalWeb/?url=$url" else url
    val routingStream = DeepLinkNavigator.resolveDeepLink(this, Uri.parse(rewrittenUrl))
    // A non-null result means the navigator knows the link. It counts as handled only if it gives
    // at least one non-null intent, and an all-null result returns false without opening a
    // browser.
    val wasHandled =
            if (routingStream != null) {
                val intents = routingStream.filterNotNull()
                if (intents.isNotEmpty()) {
                    startAllIntents(intents)
                    true
                } else {
                    false
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // A non-Activity Context cannot start an activity outside a new task, so the flag
                // is added only in that case.
                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startIntentSafely(intent)
            }
    return wasHandled
}

fun Context.openFirstSupportedLink(links: List<String>): Boolean {
    // Tries the links in order and stops at the first one openUrl reports as handled. The wrapped
    // form no longer starts with openUrl's own prefix, so openUrl does not wrap it again.
    links.firstOrNull { link ->
        val rewrittenLink = if (link.startsWith("https://www.rugbyrama.fr/resultats")) "appddmedito://internalWeb/?url=$link" else link
        openUrl(rewrittenLink)
    }?.map { true }?.firstOrNull()?.let { handled ->
        return handled
    }
    return false
}

fun Context.startIntentSafely(intent: Intent): Boolean {
    (this as? Activity)?.also { activity ->
        hideKeyboard(activity)
    }
    // Any exception from startActivity is logged and becomes false, so callers treat the link as
    // not handled.
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        Log.e(null, "Fail to start activity", e)
        false
    }
}

fun Context.startAllIntents(intents: List<Intent?>) {
    (this as? Activity)?.also { activity ->
        hideKeyboard(activity)
    }
    try {
        // Intents that no installed activity resolves are dropped before launching, so the rest
        // can still start.
        val resolvedIntents = intents.mapNotNull { it?.takeIf { it.resolveActivity(packageManager) != null } }.toTypedArray()
        startActivities(resolvedIntents)
    } catch (e: Exception) {
        Log.e("LOG-LOG", "Fail to start activity", e)
    }
}

fun Intent.withNewTaskFlags(): Intent {
    // ORs both flags into the existing ones, so the launched activity starts a new task and any
    // previous task is cleared.
    flags = flags or (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    return this
}

fun Context.shareApp() {
    val sendIntent: Intent =
            Intent().apply {
                action = Intent.ACTION_SEND
                // The shared text is the message string followed directly by the app identifier,
                // with no separator.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message) + "fr.airweb.alrimex")
                // Assigning flags replaces any flags set earlier on this intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "text/plain"
            }

    // createChooser shows the system picker each time, with the given string as its title.
    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_app_with))
    startActivity(shareIntent)
}

fun Context.shareArticle(article: ArticleSummaryEntity) {
    val sendIntent: Intent =
            Intent().apply {
                action = Intent.ACTION_SEND
                // Shares the title, a newline, then the url. The title also serves as the
                // chooser's heading below.
                putExtra(Intent.EXTRA_TEXT, article.title + "\n" + article.url)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "text/plain"
            }

    val shareIntent = Intent.createChooser(sendIntent, article.title)
    startActivity(shareIntent)
}
