// Stand-in for the Batch push SDK (com.batch.android:batch-sdk), which Maven Central does not serve.
// Only the members the app calls. The user's identifier, attributes and tag collections are kept
// locally by the editor's save() and read back by fetchTagCollections; events are recorded; there
// is never an in-app message to show.
package com.batch.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.UUID

class Config(val apiKey: String)

class BatchEventData {
    val values = linkedMapOf<String, String>()
    fun put(key: String, value: String) = apply { values[key] = value }
}

class BatchMessage

interface BatchTagCollectionsFetchListener {
    fun onSuccess(tagCollections: MutableMap<String, MutableSet<String>>)
    fun onError()
}

class BatchEvent(val name: String, val label: String?, val data: BatchEventData?)

object Batch {
    var config: Config? = null; private set

    fun setConfig(config: Config) {
        this.config = config
    }

    /** The opt-out is kept in the app's preferences, as the real SDK keeps it across launches. */
    private fun prefs(context: Context) = context.getSharedPreferences("com.batch.android.stub", Context.MODE_PRIVATE)

    fun isOptedOut(context: Context): Boolean = prefs(context).getBoolean("opted_out", false)

    fun optIn(context: Context) {
        prefs(context).edit().putBoolean("opted_out", false).apply()
    }

    fun optOut(context: Context) {
        prefs(context).edit().putBoolean("opted_out", true).apply()
    }

    object Push {
        var smallIconResourceId = 0; private set
        var notificationsColor = 0; private set
        fun setSmallIconResourceId(id: Int) {
            smallIconResourceId = id
        }
        fun setNotificationsColor(color: Int) {
            notificationsColor = color
        }
    }

    object Messaging {
        var isDoNotDisturbEnabled = false; private set
        private val pending = ArrayDeque<BatchMessage>()
        fun setDoNotDisturbEnabled(enabled: Boolean) {
            isDoNotDisturbEnabled = enabled
        }
        fun popPendingMessage(): BatchMessage? = pending.removeFirstOrNull()
        fun show(context: Context, message: BatchMessage) {}
    }

    object User {
        var identifier: String? = null; internal set
        val attributes = mutableMapOf<String, Any>()
        private val tagCollections = mutableMapOf<String, MutableSet<String>>()
        val events = mutableListOf<BatchEvent>()
        private val installationId = UUID.randomUUID().toString()

        fun editor() = BatchUserDataEditor()

        fun getInstallationID(): String? = installationId

        fun trackEvent(name: String) {
            events.add(BatchEvent(name, null, null))
        }

        fun trackEvent(name: String, label: String?, data: BatchEventData?) {
            events.add(BatchEvent(name, label, data))
        }

        /** Answers with a copy of the saved tag collections. */
        fun fetchTagCollections(context: Context, listener: BatchTagCollectionsFetchListener) {
            listener.onSuccess(tagCollections.mapValuesTo(mutableMapOf()) { it.value.toMutableSet() })
        }

        internal fun apply(changes: List<(User) -> Unit>) {
            changes.forEach { it(this) }
        }

        internal fun tags(collection: String) = tagCollections.getOrPut(collection) { mutableSetOf() }
    }
}

/** Collects changes; save() applies them all at once, as the real editor does. */
class BatchUserDataEditor internal constructor() {
    private val changes = mutableListOf<(Batch.User) -> Unit>()

    fun setIdentifier(identifier: String?) = apply { changes.add { it.identifier = identifier } }
    fun setAttribute(key: String, value: Boolean) = apply { changes.add { it.attributes[key] = value } }
    fun setAttribute(key: String, value: String) = apply { changes.add { it.attributes[key] = value } }
    fun addTag(collection: String, tag: String) = apply { changes.add { it.tags(collection).add(tag) } }
    fun removeTag(collection: String, tag: String) = apply { changes.add { it.tags(collection).remove(tag) } }
    fun save() {
        Batch.User.apply(changes.toList())
        changes.clear()
    }
}

/** Forwards the activities' lifecycle to Batch; with no push service here, it has nothing to do. */
class BatchActivityLifecycleHelper : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
