/*
 * Drives a login screen: login sends the credentials to the user presenter inside viewModelScope
 * and turns its loading, success and error callbacks into ConfigState values on a StateFlow that
 * starts at Initial. Both presenters come lazily from PresenterLocator on first use, and onCleared
 * cancels the user presenter when the view model is discarded.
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
import presentation.user.UserPresenter

class LoginViewModel : ViewModel() {
    private val authService: UserPresenter by lazy { PresenterLocator.userPresenter }
    private val configurationPresenter: ConfigurationPresenter by lazy { PresenterLocator.configurationPresenter }

    private val _state = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)
    val state: StateFlow<ConfigState<*>> = _state.asStateFlow()
    fun isValidCode(code: String): Boolean {
        return true
    }

    fun forceUserInfo() {
        viewModelScope.launch {
            // The three empty callbacks throw away the loading signal, the result and the error,
            // so this call never changes state.
            authService.getUserInfo(true,{},{},{})
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            authService.login(email, password, onLoading = {
                _state.update { ConfigState.Idle }
            }, onSuccess = {
                _state.update { _ -> ConfigState.Success(it) }
            }, onError = {
                _state.update { _ -> ConfigState.Error(it) }
            })
        }
    }

    override fun onCleared() {
        authService.cancel()
        super.onCleared()
    }
}
