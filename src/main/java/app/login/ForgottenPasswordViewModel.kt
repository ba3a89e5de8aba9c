/*
 * Holds two independent StateFlows that are fed by the user presenter: one for the user's info and
 * one for a password reset request. Each public method launches a coroutine in viewModelScope and
 * maps the presenter's loading, success and error callbacks onto Loading, Success and Error
 * values. Clearing the ViewModel cancels the presenter.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import state.ConfigState
import state.ConfigState as VisibilityEnum
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import presentation.user.UserPresenter

class ForgottenPasswordViewModel : ViewModel() {

    /**
     * Lazy, so PresenterLocator is first read on the first load, reset or clear.
     */
    private val repository: UserPresenter by lazy { PresenterLocator.userPresenter }

    private val _state = MutableStateFlow<ConfigState<String>>(ConfigState.Idle)
    val state: StateFlow<ConfigState<String>> = _state.asStateFlow()

    /**
     * VisibilityEnum is an import alias of ConfigState, so both flows use the same state type.
     */
    private val _userInfo = MutableStateFlow<VisibilityEnum<Pair<UserEntity, Boolean>>>(VisibilityEnum.Idle)
    val userInfo: StateFlow<VisibilityEnum<Pair<UserEntity, Boolean>>> = _userInfo.asStateFlow()

    fun loadUserInfo() {
        viewModelScope.launch {
            repository.getUserInfo(
                refresh = false,
                onLoading = { _userInfo.value = VisibilityEnum.Loading },
                onSuccess = { _userInfo.value = VisibilityEnum.Success(Pair(it, false)) },
                onError = { _userInfo.value = VisibilityEnum.Error(it)},
            )
        }
    }

    fun resetPassword(email: String) {
        viewModelScope.launch {
            repository.resetPassword(
                email,
                onLoading = { _state.value = ConfigState.Loading },
                onSuccess = {
                    _state.value = ConfigState.Success(it)
                },
                onError = { _state.value = ConfigState.Error(it) }
            )
        }
    }

    override fun onCleared() {
        repository.cancel()
        super.onCleared()
    }
}
