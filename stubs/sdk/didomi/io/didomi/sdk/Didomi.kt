// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), which Maven Central does not serve.
// Only the members the app calls. The consent notice is a plain dialog: accepting or refusing
// sets the consent for every vendor (kept in the app's preferences), fires the consent-changed
// event the app listens to, then the hide-notice (or hide-preferences) event.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent

class DidomiInitializeParameters(val apiKey: String, val noticeId: String? = null)

class Didomi private constructor() {

    private var prefs: SharedPreferences? = null
    private val listeners = mutableListOf<EventListener>()
    private var notice: AlertDialog? = null
    private val readyCallbacks = mutableListOf<() -> Unit>()

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        // A new initialisation (a new process) starts with no listener.
        listeners.clear()
        prefs = application.getSharedPreferences("io.didomi.sdk.stub", Context.MODE_PRIVATE)
        readyCallbacks.toList().forEach { it() }
        readyCallbacks.clear()
    }

    fun isReady(): Boolean = prefs != null

    fun onReady(callback: () -> Unit) {
        if (isReady()) callback() else readyCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** True until the user has accepted or refused. */
    fun shouldConsentBeCollected(): Boolean = isReady() && prefs?.contains(KEY_CONSENT) == false

    fun isNoticeVisible(): Boolean = notice?.isShowing == true

    /** Shows the notice when consent is still to be collected. */
    fun setupUI(activity: FragmentActivity) {
        if (shouldConsentBeCollected() && !isNoticeVisible()) {
            notice = showDialog(activity) { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
        }
    }

    fun showPreferences(activity: FragmentActivity) {
        if (isReady()) showDialog(activity) { listeners.toList().forEach { it.hidePreferences(HidePreferencesEvent()) } }
    }

    /** Null while the user has not chosen. */
    fun getUserConsentStatusForVendor(vendorId: String): Boolean? =
        if (prefs?.contains(KEY_CONSENT) == true) prefs?.getBoolean(KEY_CONSENT, false) else null

    fun setUserAgreeToAll(): Boolean = setConsent(true)

    fun setUserDisagreeToAll(): Boolean = setConsent(false)

    private fun setConsent(given: Boolean): Boolean {
        val store = prefs ?: return false
        val changed = !store.contains(KEY_CONSENT) || store.getBoolean(KEY_CONSENT, false) != given
        store.edit().putBoolean(KEY_CONSENT, given).apply()
        if (changed) listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        return changed
    }

    private fun showDialog(activity: FragmentActivity, onHidden: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle("Vos choix de confidentialité")
            .setMessage("Nous et nos partenaires utilisons des traceurs pour mesurer l'audience et personnaliser les publicités.")
            .setCancelable(false)
            .setPositiveButton("Accepter") { _, _ -> setUserAgreeToAll() }
            .setNegativeButton("Refuser") { _, _ -> setUserDisagreeToAll() }
            .setOnDismissListener { notice = null; onHidden() }
            .show()

    companion object {
        private const val KEY_CONSENT = "consent_all"
        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
