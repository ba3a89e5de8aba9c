/*
 * Starts app setup by running a configuration fetch and a user-info request side by side, and
 * merges their progress into one observable state. Each request is wrapped in a callbackFlow whose
 * callbacks send Loaded, Success or Error. combine then folds the latest value of both flows into
 * configState, which the UI reads through configStateFlow. Crashlytics custom keys mark each step.
 * Both requests are cancelled when collection ends, and the presenters are cancelled when the view
 * model is cleared.
 */
package configuration

import analytics.AnalyticsDispatcher
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.configuration.ConfigurationPresenter
import presentation.user.UserPresenter
import state.ConfigState
import java.time.Instant

class ConfigViewModel : ViewModel() {

    // region REPOSITORY
    private val repository: ConfigurationPresenter by lazy { PresenterLocator.configurationPresenter }
    private val dataSource: UserPresenter by lazy {  PresenterLocator.userPresenter }

      // region Observed State
    private val configState = MutableStateFlow<ConfigState<*>>(ConfigState.Idle)
    /**
     * Read-only view of configState. It starts at Idle and changes only inside the combine block
     * of fetchConfiguration.
     */
    val configStateFlow: StateFlow<ConfigState<*>> = configState.asStateFlow()

    // region FUNCTIONS

    // Configuration
    fun fetchConfiguration()  {
        // The current instant is used as the key, so each step gets its own Crashlytics entry
        // instead of overwriting a single one.
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "Lancement Configuration")
        Log.v("LOG-LOG+", ">>> Lancement Configuration")
        viewModelScope.launch {
            // combine emits only after both flows have sent at least one value. After that it
            // emits again on every new value from either flow, always pairing the latest value of
            // each.
            combine<ConfigState<*>, ConfigState<*>, Unit>(
                callbackFlow<ConfigState<*>> {

                    FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > Fetch Configuration")
                    val job = repository.fetchConfiguration(
                        onLoading = {
                            trySend(ConfigState.Loaded)
                        },
                        onSuccess = { // Config
                            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > // Fetch Configuration")
                                trySend(ConfigState.Success(true))
                        },
                        onError = {
                            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > // ERROR // Fetch Configuration ${it.message}")
                            trySend(ConfigState.Error(it))
                        }
                    )
                    // Keeps the flow open until its collector stops, for instance when
                    // viewModelScope is cancelled, and then cancels the fetch job.
                    awaitClose { job.cancel() }
                },
                callbackFlow<ConfigState<*>> {

                    FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > Get User Info")
                    // The returned job is cancelled in awaitClose below. On success the user is
                    // passed to AnalyticsDispatcher.onUserChanged before Success is sent.
                    val job = dataSource.getUserInfo(
                        refresh = true,
                        onLoading = {
                            trySend(ConfigState.Loaded)
                        },
                        onSuccess = { user ->
                            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > // Get User Info")
                            AnalyticsDispatcher.onUserChanged(user)
                            trySend(ConfigState.Success(true))
                        },
                        onError = {
                            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "--- > // ERROR // Get User Info ${it.message}")
                            trySend(ConfigState.Error(it))
                        }
                    )

                    awaitClose { job.cancel() }
                }) {
                // Pairs that match no branch leave the state unchanged. For example, config Loaded
                // with user Success does nothing. Config Success with user Loaded also does
                // nothing until the user flow sends another value.
                configStatus, userStatus ->
                    if (configStatus is ConfigState.Loaded && userStatus is ConfigState.Loaded) {
                        configState.update { ConfigState.Loaded }
                    }
                    else if (configStatus is ConfigState.Success && userStatus !is ConfigState.Loaded) {    // Config
                        // Success is published once the config has succeeded and the user side is
                        // no longer Loaded, whether that side ended in Success or Error. Only a
                        // config error ever reaches configState.
                        configState.update {
                            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "**** Fin fetch ")
                            ConfigState.Success(true)
                        }
                    }
                    else if (configStatus is ConfigState.Error) {    // Config
                        // This branch takes priority over the user side: whatever userStatus
                        // holds, a config error replaces the state with the config throwable.
                        configState.update { ConfigState.Error(configStatus.throwable) }
                    }
            }.collect()
        }
    }

    //region Lifecycle
    override fun onCleared() {
        // Cancels the presenters' own work before the base cleanup runs. viewModelScope, and with
        // it the combine collection, is cancelled by ViewModel itself.
        repository.cancel()
        dataSource.cancel()
        super.onCleared()
    }
    // endregion
}
