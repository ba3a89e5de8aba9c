package app.context

import android.content.Context

/**
 * Holds the application context for code that has no context of its own (NetworkUtils); null
 * until one is set.
 */
object AppContextHolder {
    var context: Context? = null
}
