/*
 * Exposes the signed-in user and the logout outcome to the UI as two read-only state flows, both
 * starting at Initial. Each public method launches a coroutine in viewModelScope that calls the
 * presenter, and the presenter's loading, success and error callbacks overwrite the matching flow.
 * User info is requested once during construction, and the presenter is cancelled when the view
 * model is cleared.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.user.UserPresenter
import app.startup.PresenterLocator
import state.ConfigState

class AccountViewModel : ViewModel() {

    /**
     * Resolved on first access, which is the init call to getUserInfo, so PresenterLocator must
     * already hold a presenter by then.
     */
    private val userPresenter: UserPresenter by lazy {
        PresenterLocator.userPresenter
    }

    private val mutableUserState = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)
    val userState = mutableUserState.asStateFlow()

    private val mutableLogoutState = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)
    val logoutState = mutableLogoutState.asStateFlow()


    init {
        getUserInfo()
    }

    fun getUserInfo() {
        viewModelScope.launch {
            // refresh = false is passed on every call, including explicit calls after init.
            userPresenter.getUserInfo(
                refresh = false,
                onLoading = { mutableUserState.update { ConfigState.Loading } },
                onSuccess = { user: UserEntity -> mutableUserState.update { ConfigState.Success(user) } },
                onError = { error -> mutableUserState.update { ConfigState.Error(error) } },
            )
        }
    }

    fun logOut() {
        viewModelScope.launch {
            userPresenter.disconnect(
                onLoading = { mutableLogoutState.update { ConfigState.Loading } },
                onSuccess = { message -> mutableLogoutState.update { ConfigState.Success(message) } },
                onError = { error -> mutableLogoutState.update { ConfigState.Error(error) } },
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        userPresenter.cancel()
    }
}
