/*
 * Keeps two UI state flows, one for the user profile and one for the result of a deletion request,
 * and drives them through presenter calls. Each call passes callbacks that move its flow from
 * Loading to Success or Error. The profile fetch starts at construction. The fetch and the update
 * both write the same profile flow, so whichever callback runs last decides its state.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import state.ConfigState as UiState
import fr.alrimex.edito.logic.user.entity.UserEntity
import java.time.LocalDate
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.user.UserPresenter

class ParametersViewModel : ViewModel() {

    /**
     * Resolved on first access, which happens inside the coroutine that the init block's fetch
     * launches.
     */
    private val client: UserPresenter by lazy { PresenterLocator.userPresenter }

    /**
     * The Boolean is false when the user comes from getUserInfo and true when it comes from
     * updateUserInfo, so the UI can tell a plain load from a completed save.
     */
    private val userStateMutable = kotlinx.coroutines.flow.MutableStateFlow<UiState<Pair<UserEntity, Boolean>>>(UiState.Initial)

    val userState = userStateMutable.asStateFlow()

    private val messageStateMutable = kotlinx.coroutines.flow.MutableStateFlow<UiState<String>>(UiState.Initial)

    val messageState = messageStateMutable.asStateFlow()

    init {
        // Starting the fetch here means userState leaves Initial without any call from the UI.
        getUserInfo()
    }

    /**
     * Returns the launched Job; the outcome arrives only through messageState.
     */
    fun askForUserDeletion() = viewModelScope.launch {
        client.askForUserDeletion(
            {
                // The start callback sets Loading, so during these requests Loading marks a call in
                // progress.
                messageStateMutable.update { UiState.Loading }
            },
            { message ->
                messageStateMutable.update { UiState.Success(message) }
            },
            { error ->
                messageStateMutable.update { UiState.Error(error) }
            }
        )
    }


    fun getUserInfo() {
        viewModelScope.launch {
            client.getUserInfo(
                false,
                {
                    userStateMutable.update { UiState.Loading }
                },
                {
                    // False marks this as a plain load rather than the result of a save.
                    userStateMutable.update { res -> UiState.Success(Pair(it, false)) }
                },
                { error ->
                    userStateMutable.update { UiState.Error(error) }
                },
            )
        }
    }

    /**
     * Each argument is forwarded by name with its nullability unchanged; zipcode becomes
     * postalCode and birthDay becomes birthday.
     */
    fun updateUserInfo(
        pseudo: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        city: String?,
        zipcode: String?,
        inseeCode: String?,
        birthDay: LocalDate?
    ) {
        viewModelScope.launch {
            client.updateUserInfo(
                title = title,
                firstName = firstName,
                lastName = lastName,
                pseudo = pseudo,
                email = email,
                inseeCode = inseeCode,
                postalCode = zipcode,
                city = city,
                birthday = birthDay,
                onLoading = {
                    userStateMutable.update { UiState.Loading }
                },
                onSuccess = { user ->
                    userStateMutable.update { UiState.Success(Pair(user, true)) }
                },
                onError = { error ->
                    userStateMutable.update { UiState.Error(error) }
                },
            )
        }
    }
}
