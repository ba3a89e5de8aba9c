/*
 * Drives social sign-in. loginWithSocial hands a provider token to the user presenter and mirrors
 * its loading, success and error callbacks into one StateFlow of UserEntity states. The class also
 * exposes the marketing and privacy rule texts from the configuration presenter, and it cancels
 * the user presenter when the ViewModel is cleared.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.SocialProvider
import app.startup.PresenterLocator
import state.ConfigState
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import presentation.user.UserPresenter

class LoginDispatcherViewModel : ViewModel() {

    /* --- REPOSITORIES ------------------------------------------------------------------------ */
    private val repository: UserPresenter by lazy { PresenterLocator.userPresenter }

    /* --- STATES ------------------------------------------------------------------------------ */
    private val _state = MutableStateFlow<ConfigState<UserEntity>>(ConfigState.Idle)
    /**
     * Starts as Idle; each callback from a login call overwrites the previous value.
     */
    val state: StateFlow<ConfigState<UserEntity>> = _state.asStateFlow()

    /* --- Méthodes publiques ------------------------------------------------------------------ */
    private val configurationPresenter by lazy { PresenterLocator.configurationPresenter }

    /**
     * Never null: an absent value yields an empty string.
     */
    fun getMarketingRules(): String = configurationPresenter.getMarketingRules().orEmpty()
    /**
     * Uses the same empty-string fallback as getMarketingRules.
     */
    fun getPrivacyRules(): String = configurationPresenter.getPrivacyRules().orEmpty()

    /**
     * Appelle le login en utilisant un token social.
     *
     * @param token Jeton d'accès.
     * @param social Réseau social.
     */
    fun loginWithSocial(token: String, social: SocialProvider) {
        // Each call launches its own coroutine, and concurrent calls all write into the same
        // state.
        viewModelScope.launch {
            repository.loginWithSocial(
                token = token,
                social = social,
                onLoading = { _state.value = ConfigState.Loading },
                onSuccess = { _state.value = ConfigState.Success(it) },
                onError = { _state.value = ConfigState.Error(it) }
            )
        }
    }


    /**
     * Annulation des requêtes.
     */
    override fun onCleared() {
        repository.cancel()
        super.onCleared()
    }
}
