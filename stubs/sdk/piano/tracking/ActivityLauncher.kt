// Stand-in for the Piano Analytics SDK, which Maven Central does not serve, under the names the
// code gives it (package `tracking`). Only the members the app calls. Events are recorded with
// their properties and the user; in a privacy mode that has collection exclusions, events of the
// excluded families are dropped and sensitive properties are removed, as the real SDK does.
package tracking

import android.content.Context

class Configuration private constructor(val domain: String, val site: Int, val cookiesEnabled: Boolean) {
    class Builder {
        private var domain = ""
        private var site = 0
        private var cookies = true
        fun setDomain(domain: String) = apply { this.domain = domain }
        fun setSite(site: Int) = apply { this.site = site }
        fun setEnableCookies(enabled: Boolean) = apply { cookies = enabled }
        fun build() = Configuration(domain, site, cookies)
    }
}

class Event(val name: String, val data: Map<String, Any?>)

class ActivityLauncher private constructor(private val context: Context) {

    var configuration: Configuration? = null; private set
    var userId: String? = null; private set
    var userCategory: String? = null; private set
    var optStatus = "optin"; private set
    private var excludedEvents = emptyList<String>()
    private var excludedModes = emptyList<String>()
    private var sensitiveKeys = emptyList<String>()

    /** What was sent, in order, with the user's keys added. */
    val sentEvents = mutableListOf<Event>()

    fun start(configuration: Configuration) {
        this.configuration = configuration
    }

    fun identify(id: String, category: String?) {
        userId = id
        userCategory = category
    }

    fun clear() {
        userId = null
        userCategory = null
    }

    fun setOptStatus(status: String) {
        optStatus = status
    }

    fun setCollectionExclusions(events: Array<String>, modes: Array<String>) {
        excludedEvents = events.toList()
        excludedModes = modes.toList()
    }

    fun setSensitiveKeys(keys: Array<String>) {
        sensitiveKeys = keys.toList()
    }

    fun send(event: Event) {
        if (configuration == null) return
        val excluded = optStatus in excludedModes
        if (excluded && excludedEvents.any { matches(it, event.name) }) return
        val data = event.data.toMutableMap()
        userId?.let { data["user_id"] = it }
        userCategory?.let { data["user_category"] = it }
        sentEvents.add(Event(event.name, data.filterKeys { key -> !(excluded && sensitiveKeys.any { matches(it, key) }) }))
    }

    /** "page.*" matches "page.display"; "funnel_*" matches "funnel_source". */
    private fun matches(pattern: String, name: String) =
        if (pattern.endsWith("*")) name.startsWith(pattern.dropLast(1)) else pattern == name

    companion object {
        private var instance: ActivityLauncher? = null

        /** One tracker per application. */
        @JvmStatic
        fun getInstance(context: Context): ActivityLauncher =
            instance?.takeIf { it.context === context.applicationContext }
                ?: ActivityLauncher(context.applicationContext).also { instance = it }
    }
}
