package app.prefs

import android.content.Context

import androidx.preference.PreferenceManager

class SharedPreferenceStore(
    private val context: Context
) : PreferenceStore {

    /**
     * Store a String value in the preferences.
     */
    override fun putString(key: String, value: String?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()

        // Storing null removes the key, so later reads return the fallback.
        editor.putString(key, value)
        // apply writes to disk asynchronously, but readers see the new value immediately.
        editor.apply()
    }

    /**
     * Read a String value from the preferences, or [fallback] if it is not set.
     */
    override fun getString(key: String, fallback: String?): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(key, fallback)
    }
}
