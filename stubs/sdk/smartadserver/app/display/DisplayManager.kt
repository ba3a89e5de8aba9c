// Stand-in for the Smart AdServer SDK's shared configuration (SASConfiguration), under the name the
// app's code gives it: the site the app configures and whether logging is on.
package app.display

import android.content.Context

class DisplayManager private constructor() {
    var siteId = 0; private set
    var isConfigured = false; private set
    var isDebug = false; private set

    fun init(context: Context, siteId: Int) {
        this.siteId = siteId
        isConfigured = true
    }

    fun setDebug(enabled: Boolean) {
        isDebug = enabled
    }

    companion object {
        private val shared = DisplayManager()

        @JvmStatic
        fun instance() = shared
    }
}
