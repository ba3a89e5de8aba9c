package viewmodel

import androidx.lifecycle.ViewModel
import app.startup.PresenterLocator

/**
 * The subscription management texts of the configuration (management block): a contact form
 * (button text and URL) or else a phone number.
 */
class SubscriptionManagementViewModel : ViewModel() {
    private val management by lazy { PresenterLocator.configurationPresenter.getManagement() }

    val description: String? get() = management?.text
    val phoneNumber: String? get() = management?.phone
    val buttonText: String? get() = management?.marketingContactFormTitle
    val subscribeUrl: String? get() = management?.marketingContactFormUrl
}
