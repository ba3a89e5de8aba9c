/*
 * Shows the splash screen while the app configuration loads, then routes the user on once it has
 * loaded. onCreate holds back Batch messages, logs a launch event, asks ConfigViewModel to fetch
 * the configuration and applies the saved theme. A coroutine that runs only while the activity is
 * started waits 1.5 seconds and then watches the configuration state. On success it opens exactly
 * one destination and finishes; on error it shows a toast and finishes.
 */
package fr.alrimex.edito.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import analytics.AnalyticsDispatcher as AnalyticsTracker
import app.base.BaseActivity
import app.binding.SplashActivityBinding
import com.batch.android.Batch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import configuration.ConfigViewModel
import presentation.user.PreferencesRepository as UserCustomizationPresenter
import fr.airweb.alrimex.R
import app.helpers.DeepLinkNavigator
import app.helpers.startAllIntents
import io.purchasely.ext.Purchasely
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import preferences.TextScale
import app.startup.PresenterLocator
import state.ConfigState
import theme.ThemeMode

/**
 * Silences the lint check that warns about a custom splash screen activity.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private lateinit var binding: SplashActivityBinding
    private val viewModel by viewModels<ConfigViewModel>()
    /**
     * PresenterLocator is first queried when the theme is applied at the end of onCreate.
     */
    private val settingsLazy: Lazy<UserCustomizationPresenter> =
        lazy { PresenterLocator.userCustomizationPresenter }
    private val settings: UserCustomizationPresenter get() = settingsLazy.value

    /**
     * Extras key of the nested Bundle that holds the Batch push payload; a missing key passes null
     * to intentsFromBundle.
     */
    private val batchPayloadKey: String = "batchPushPayload"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks Batch not to display its in-app messages automatically while this screen is shown.
        Batch.Messaging.setDoNotDisturbEnabled(true)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 1. Logging launch
        if (PreferenceStore.getBoolean("DEBUG", false))
            // The DEBUG preference, which defaults to false when unset, decides which of the two
            // launch events is sent.
            AnalyticsTracker.trackEvent("DDM-KvuzzANEzr", emptyMap())
        else AnalyticsTracker.trackEvent("DDM-uKvoCWeRir", emptyMap())

        // 2. Requesting configuration
        viewModel.fetchConfiguration()

        // 3. Stalling for results
        lifecycleScope.launch {
            // runs while the activity is at least started and is paused otherwise
            whenStarted {
                // whenStarted suspends this block whenever the activity drops below STARTED, so
                // navigation never fires while it is in the background.
                launch {
                    val configState = viewModel.configStateFlow
                    // Keeps the splash visible for at least 1.5 seconds, even if the configuration
                    // arrives sooner.
                    delay(1500)
                    // flowOf emits a single Unit, so this combine passes each state through
                    // unchanged.
                    configState
                        .combine(flowOf(Unit)) { state, _ -> state }
                        .collect { state ->
                            if (state is ConfigState.Loading) return@collect
                            else if (state is ConfigState.Success) {
                                // The key is the current timestamp, so each successful load adds a
                                // new Crashlytics key.
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey(Instant.now().toString(), "Configuration Success")
                                // 4. Handles Purchasely deeplink, deeplink, Batch payload and onboarding
                                val deeplinkIntents = DeepLinkNavigator.resolveDeepLink(
                                    this@SplashActivity,
                                    intent.data
                                )
                                val batchPayloadIntents =
                                    DeepLinkNavigator.intentsFromBundle(
                                        this@SplashActivity,
                                        intent.extras?.getBundle(batchPayloadKey)
                                    )
                                val data = intent.data
                                // Only the first matching branch runs. For example, a link that
                                // Purchasely handles wins over a Batch payload, and a null or
                                // empty deeplinkIntents falls through to the next branch.
                                when {
                                    data != null && Purchasely.isDeeplinkHandled(data) -> Purchasely.setReadyToOpenDeeplink(
                                        true
                                    )

                                    deeplinkIntents != null && deeplinkIntents.isNotEmpty() ->
                                        startAllIntents(deeplinkIntents)

                                    batchPayloadIntents.isNotEmpty() ->
                                        startAllIntents(batchPayloadIntents)

                                    // Home or onboarding is chosen only when no link or payload
                                    // produced any intents.
                                    TextScale.hasCompletedOnboarding() ->
                                        DeepLinkNavigator.openHome(this@SplashActivity)

                                    else -> DeepLinkNavigator.openOnboarding(this@SplashActivity)
                                }
                                // Removes the splash from the back stack, so pressing back from
                                // the destination does not return here.
                                finish()
                            } else if (state is ConfigState.Error) {
                                Toast.makeText(
                                    this@SplashActivity,
                                    R.string.error_default,
                                    Toast.LENGTH_LONG
                                ).show()
                                // The error path closes the app's splash without opening any
                                // destination.
                                finish()
                            }

                        }
                }
            }
        }

        // Values outside the three known modes fall to else, which stores AUTO so later launches
        // read a known mode.
        when (settings.getThemeMode()) {
            ThemeMode.AUTO -> setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> setDefaultNightMode(MODE_NIGHT_NO)
            ThemeMode.DARK -> setDefaultNightMode(MODE_NIGHT_YES)
            else -> {
                settings.setThemeMode(ThemeMode.AUTO)
                setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * BaseActivity loading changes are ignored here.
     */
    override fun onLoadingChanged(loading: Boolean) {
    }
}
