package preferences

import android.content.Context
import app.di.AppInjection
import app.prefs.SharedPreferenceStore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The app's one preference store, initialised at start by MainApplication.initKmp. Every value is
 * kept as a string in the default SharedPreferences through [SharedPreferenceStore]; booleans and
 * doubles as their text, lists as JSON. A null string removes the key.
 */
object PreferenceStore {

    private lateinit var store: SharedPreferenceStore

    val instance: PreferenceStore
        get() = this

    fun initialize(context: Context) {
        store = SharedPreferenceStore(context)
    }

    fun getString(key: String): String? = store.getString(key, null)

    fun putString(key: String, value: String?) = store.putString(key, value)

    fun put(key: String, value: String?) = putString(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = getString(key)?.toBoolean() ?: default

    fun putBoolean(key: String, value: Boolean) = putString(key, value.toString())

    fun getDouble(key: String): Double? = getString(key)?.toDoubleOrNull()

    fun putDouble(key: String, value: Double) = putString(key, value.toString())

    /** An empty list when nothing is stored under [key]. */
    fun <E> get(key: String, serializer: KSerializer<E>): List<E> =
        getString(key)?.let { AppInjection.module.decodeFromString(ListSerializer(serializer), it) } ?: emptyList()

    fun <E> put(key: String, value: List<E>, serializer: KSerializer<E>) =
        putString(key, AppInjection.module.encodeToString(ListSerializer(serializer), value))
}
