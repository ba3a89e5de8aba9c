package viewmodel

import androidx.lifecycle.ViewModel
import app.startup.PresenterLocator

/**
 * The support screen's links and contacts from the configuration; a missing value is empty.
 */
class SupportViewModel : ViewModel() {
    private val configuration by lazy { PresenterLocator.configurationPresenter }

    fun cgu(): String = configuration.getMarketingRules().orEmpty()
    fun personal(): String = configuration.getPrivacyRules().orEmpty()
    fun legal(): String = configuration.getLegalRules().orEmpty()
    fun marketing(): String = configuration.getMarketingContact().orEmpty()
    fun desk(): String = configuration.getDeskContact().orEmpty()
}
