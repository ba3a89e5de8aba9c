package consent

import android.app.Application
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

/**
 * Starts Didomi for the app and hands every consent change to [onConsentChanged]. Nothing is
 * called at start: only a change is reported.
 */
object DidomiSdk {
    fun initialize(application: Application, onConsentChanged: (ConsentChangedEvent) -> Unit) {
        val didomi = Didomi.getInstance()
        didomi.initialize(application, DidomiInitializeParameters(apiKey = "DIDOMI_API_KEY"))
        didomi.addEventListener(object : EventListener() {
            override fun consentChanged(event: ConsentChangedEvent) {
                onConsentChanged(event)
            }
        })
    }
}
