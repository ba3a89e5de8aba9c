/*
 * Exposes push opt-in entries by calling the configuration presenter's getPushOptIns on each read;
 * the presenter is looked up lazily.
 */
package notifications

import androidx.lifecycle.ViewModel
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity
import app.startup.PresenterLocator

class OptInViewModel : ViewModel() {
    private val repository by lazy {
        PresenterLocator.configurationPresenter
    }

    val pushOptIns: List<PushOptInEntity>
        get() = repository.getPushOptIns()
}
