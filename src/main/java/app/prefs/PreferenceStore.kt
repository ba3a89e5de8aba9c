/*
 * Contract for saving and reading nullable String preferences by key.
 */
package app.prefs

interface PreferenceStore {

    fun putString(key: String, value: String?)

    fun getString(key: String, fallback: String?): String?
}
