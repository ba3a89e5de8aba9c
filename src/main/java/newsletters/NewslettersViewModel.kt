/*
 * Holds the newsletter screen's user and opt-in update state as StateFlows that start Idle. Each
 * load or update runs in viewModelScope, and the presenter callbacks move its flow to Loading,
 * then to Success or Error. Both presenters come from PresenterLocator and are only looked up on
 * first use.
 */
package newsletters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.configuration.ConfigurationPresenter
import presentation.user.UserPresenter
import state.ConfigState as UiState

class NewslettersViewModel() : ViewModel() {
    /**
     * The lazy wrappers delay the PresenterLocator lookup until a property getter first reads
     * .value.
     */
    private val configurationPresenterLazy = lazy {
        PresenterLocator.configurationPresenter
    }
    private val userServiceLazy = lazy {
        PresenterLocator.userPresenter
    }

    private val newsletterRepository: ConfigurationPresenter
        get() = configurationPresenterLazy.value

    private val userService: UserPresenter
        get() = userServiceLazy.value

    private val userMutableState = MutableStateFlow<UiState<UserEntity>>(UiState.Idle)
    val userState: StateFlow<UiState<UserEntity>> = userMutableState.asStateFlow()

    /**
     * On success this flow only carries true. The updated opt-ins are not returned here, so the
     * user has to be reloaded to see them.
     */
    private val optinsMutableState = MutableStateFlow<UiState<Boolean>>(UiState.Idle)
    val optinsState: StateFlow<UiState<Boolean>> = optinsMutableState.asStateFlow()

    /**
     * The presenter is asked again on each read, so callers get its current sections and not a
     * cached copy.
     */
    val optinSections: List<NewsletterOptinSectionEntity> get() = newsletterRepository.getNewsletterOptinSections()

    fun isValidCode(code: String): Boolean {
        return true
    }

    /**
     * invalidateCache is passed straight to the presenter. Each call launches a new coroutine, so
     * repeated calls can overlap, and whichever callback runs last sets the state.
     */
    fun loadUserInfo(invalidateCache: Boolean) {
        viewModelScope.launch {
            userService.getUserInfo(
                invalidateCache,
                onLoading = { userMutableState.update { UiState.Loading } },
                onSuccess = { user -> userMutableState.update { UiState.Success(user) } },
                onError = { e -> userMutableState.update { UiState.Error(e) } },
            )
        }
    }

    /**
     * The map takes opt-in codes, as the adapter reports them through onSwitchChange, to whether
     * each should be enabled.
     */
    fun updateNewsletterOptins(optins: Map<String, Boolean>) {
        viewModelScope.launch {
            userService.updateNewsletterOptins(
                optins,
                onLoading = { optinsMutableState.update { UiState.Loading } },
                onSuccess = { optinsMutableState.update { UiState.Success(true) } },
                onError = { e -> optinsMutableState.update { UiState.Error(e) } },
            )
        }
    }
}
