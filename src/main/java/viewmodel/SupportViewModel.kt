package viewmodel

import androidx.lifecycle.ViewModel
import app.startup.PresenterLocator

/**
 * The support screen's links and contacts from the configuration; a missing value is empty.
 */
class SupportViewModel : ViewModel() {
    private val configuration by lazy { PresenterLocator.configurationPresenter }

    fun cgu(): String = configuration.getSecondaryText().orEmpty()
    fun personal(): String = configuration.getTertiaryText().orEmpty()
    fun legal(): String = configuration.getConfigurationText().orEmpty()
    fun marketing(): String = configuration.getPrimaryText().orEmpty()
    fun desk(): String = configuration.getStringValue().orEmpty()
}
