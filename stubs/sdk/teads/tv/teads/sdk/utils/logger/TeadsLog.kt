// Stand-in for the Teads SDK's logger (tv.teads.sdk:sdk), which Maven Central does not serve: it
// writes to Android's log under the given tag.
package tv.teads.sdk.utils.logger

import android.util.Log

object TeadsLog {
    @JvmStatic fun v(tag: String, message: String) { Log.v(tag, message) }
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun e(tag: String, message: String) { Log.e(tag, message) }
}
