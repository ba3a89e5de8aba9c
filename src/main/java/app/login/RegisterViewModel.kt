/*
 * Drives account creation: register sends the form fields to the user presenter inside
 * viewModelScope and maps its callbacks onto a ConfigState flow that starts at Initial. Loading
 * sets Idle, an error becomes Error with the presenter's value, and success becomes Success(Unit).
 * The marketing and privacy texts are read from the configuration presenter.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import state.ConfigState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.configuration.ConfigurationPresenter

class RegisterViewModel : ViewModel() {
    private val authService by lazy { PresenterLocator.userPresenter }
    private val configurationPresenter: ConfigurationPresenter by lazy { PresenterLocator.configurationPresenter }

    private val _state = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)
    val state: StateFlow<ConfigState<*>> = _state.asStateFlow()

    fun register(
        email: String,
        password: String,
        password2: String,
        optin: Boolean
    ) {
        viewModelScope.launch {
            authService.createUser(
                email = email,
                password = password,
                password2 = password2,
                newsletterOptin = optin,
                onLoading = {
                    _state.update { ConfigState.Idle }
                },
                // ne pas connecter automatiquement
                onSuccess = {
                    _state.update { ConfigState.Success(Unit) }
                },
                onError = {
                    _state.update { _ -> ConfigState.Error(it) }
                }
            )
        }
    }

    /**
     * Because authService is lazy, calling cancel here creates the presenter if register was never
     * called.
     */
    override fun onCleared() {
        authService.cancel()
        super.onCleared()
    }

    /**
     * Both texts are fetched again on every read, and a null from the presenter becomes an empty
     * string, so callers always get a String.
     */
    val marketingRules: String get() = configurationPresenter.getMarketingRules() ?: ""
    val privacyRules: String get() = configurationPresenter.getPrivacyRules() ?: ""
}
