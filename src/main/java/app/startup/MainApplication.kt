/*
 * Starts the app's services in a fixed order when the process is created: the shared API, logging,
 * preference and cache setup, then Purchasely, the trackers, Didomi consent, the ad SDKs and a
 * process lifecycle observer. Before each step, onCreate writes a Crashlytics custom key named
 * after the current instant, so a crash report shows how far startup got. Purchasely events arrive
 * through one listener. It refreshes the stored monthly prices, tracks paywall screens and
 * purchase intent, and saves cancellation reasons to the user profile. Small singleton objects
 * serve as the function-typed callbacks that the SDKs and the presenter take.
 */
package app.startup

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import analytics2.AdjustTracker
import app.helpers.AdManager
import app.helpers.SubscriptionManager
import app.logging.LogFacade
import app.logging.Logger
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.utils.CustomLifeCycleListener
import io.didomi.sdk.events.ConsentChangedEvent
import io.purchasely.ext.Attribute
import io.purchasely.ext.EventListener
import io.purchasely.ext.LogLevel
import io.purchasely.ext.PLYEvent
import io.purchasely.ext.PLYRunningMode
import io.purchasely.ext.Purchasely
import io.purchasely.google.GoogleStore
import io.purchasely.models.PLYPlan
import java.time.Instant
import api.ApiClient
import api.ApiEndpoint
import api.Environment
import consent.DidomiSdk
import presentation.user.UserPresenter
import session.SessionManager
import storage.cache.CacheStorage
import preferences.PreferenceStore
import androidx.lifecycle.ProcessLifecycleOwner

abstract class MainApplication : Application() {

    /**
     * The steps run one after another on this thread. Each breadcrumb's key is the current time
     * and its value names the step, and most init methods add their own closing "-- Fin"
     * breadcrumb.
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "01 Start Kmp Module")
        initKmp()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "02 Start Purchasely")
        initPurchasely()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "03 Start Trackers")
        initTrackers()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "04 Start Didomi")
        initDidomi()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "05 Start Ads")
        initAds()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "06 Start Life Cycle")
        registerLifecycleObserver()
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "07 fin create clone")
    }

    /**
     * Created on first access, which is the observer registration at the end of onCreate.
     */
    private val lifecycleListener: CustomLifeCycleListener by lazy { CustomLifeCycleListener() }

    /**
     * Set only from the Purchasely start callback, so events sent before start reports back never
     * reach it. Configure, start and update events all reload the monthly plan prices, and
     * install, login-tap, user-login and receipt events do nothing.
     */
    private val eventListener =
        object : EventListener {
            override fun onEvent(event: PLYEvent) {
                if (event is PLYEvent.AppConfigured) {
                    loadPlan()
                }
                else if (event is PLYEvent.AppStarted) {
                    loadPlan()
                }
                else if (event is PLYEvent.AppUpdated) {
                    loadPlan()
                } else if (event is PLYEvent.AppInstalled || event is PLYEvent.LoginTapped) {
                    // nothing to do for these events
                } else if (event is PLYEvent.PresentationSelected) {
                    // A presentation without an id is tracked under a fixed fallback screen name.
                    analytics.AnalyticsDispatcher.trackScreen(event.properties.displayedPresentation ?: "undefined_presentation")
                } else if (event is PLYEvent.PresentationViewed) {
                    analytics.AnalyticsDispatcher.trackScreen(event.properties.displayedPresentation ?: "undefined_presentation")
                } else if (event is PLYEvent.UserLoggedIn) {
                } else if (event is PLYEvent.PurchaseTapped) {
                    // A new order id is made before the plan lookup, so the selection tracked
                    // below carries this tap's id. With no selected plan id, only the id is
                    // generated.
                    SubscriptionManager.instance.generateOrderId()
                    val planId: String? = event.properties.selectedPlan
                    planId?.let {
                        Purchasely.plan(
                            planId = it,
                            success = { plan ->
                                plan?.let {
                                    // The payment-info page is tracked before the plan selection
                                    // is recorded. A null plan records nothing.
                                    analytics.AnalyticsDispatcher.trackPaymentInfoView()
                                    analytics.AnalyticsDispatcher.onPlanSelected(plan, SubscriptionManager.instance.orderId)
                                }
                            },
                            failure = { error ->
                                Toast.makeText(
                                    this@MainApplication.applicationContext,
                                    "Error ${error.message}",
                                    Toast.LENGTH_SHORT
                                ).show()
                            })
                    }
                } else if (event is PLYEvent.ReceiptValidated) {
                } else if (event is PLYEvent.CancellationReasonPublished) {
                    // Only a logged-in user gets the reason saved. The event properties go as JSON
                    // in the tenth argument of updateUserInfo, after nine nulls, and the
                    // completion, user and error callbacks are no-ops.
                    if (SessionManager.isLoggedIn()) {
                        // The lazy initializer asks PresenterLocator for the user presenter on
                        // first use, which is the very next call, so it is looked up once per
                        // event.
                        val userPresenter by lazy(UserRepositoryProvider)
                        userPresenter.updateUserInfo(
                            null, null, null, null, null, null, null, null, null,
                            event.properties.toJson(),
                            EmptyAction,
                            IgnoreUserCallback,
                            IgnoreErrorCallback
                        )
                    }
                }
            }

        }

    /**
     * Fetches the monthly plan and lets PlanPriceUpdater store its full and introductory prices.
     * If the lookup fails, the error message is shown in a short toast.
     */
    private fun loadPlan() {
        Purchasely.plan(
            planId = SubscriptionManager.instance.monthlyPlanId,
            success = PlanPriceUpdater,
            failure = { error: Throwable ->
                Toast.makeText(this@MainApplication.applicationContext, "Error ${error.message}", Toast.LENGTH_SHORT)
                    .show();
            }
        )
    }

    /**
     * Both AdManager setups run before Taboola is initialised, and the closing breadcrumb is
     * written only after all three calls return.
     */
    @SuppressLint("HardwareIds")
    private fun initAds() {
        AdManager.initAds(this)
        AdManager.initSmartAds(this)

        // Initialize the Taboola Ads Android SDK with the relevant publisher id.
        Taboola.init(TBLPublisherInfo("TABOOLA_PUBLISHER_ID"))
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "-- Fin init Ads")
    }
    /**
     * Together with IgnoreErrorCallback and IgnoreUserCallback, this lets the cancellation update
     * run without handling its result.
     */
    private object EmptyAction : () -> Unit {
        override fun invoke() {}
    }

    private object IgnoreErrorCallback : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
        }
    }

    private object IgnoreUserCallback : (UserEntity) -> Unit {
        override fun invoke(user: UserEntity) {
        }
    }

    /**
     * Fits PresenterLocator to the initializer type that lazy expects.
     */
    private object UserRepositoryProvider : () -> UserPresenter {
        override fun invoke(): UserPresenter {
            return PresenterLocator.userPresenter
        }
    }

    /**
     * A successful lookup that yields a null plan calls both setters with null.
     */
    private object PlanPriceUpdater : (PLYPlan?) -> Unit {
        override fun invoke(plan: PLYPlan?) {
            SubscriptionManager.instance.setPrice(plan?.localizedFullPrice())
            SubscriptionManager.instance.setIntroductoryPrice(plan?.localizedFullIntroductoryPrice())
        }
    }


    @SuppressLint("HardwareIds")
    private fun initDidomi() {
        DidomiSdk.initialize(this@MainApplication, DidomiConsentHandler)
    }

    private object DidomiConsentHandler : (ConsentChangedEvent) -> Unit {
        override fun invoke(event: ConsentChangedEvent) {
            // Every consent change reaches the trackers, which read the consent again. The
            // breadcrumb is written at each change, not when Didomi is initialised.
            analytics.AnalyticsDispatcher.onConsentChanged()
            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "-- Fin init Didomi")
        }
    }

    /**
     * Analytics is set up before the Batch and Adjust activity callbacks are registered.
     * Registering them in Application.onCreate lets them see every activity created afterwards.
     */
    private fun initTrackers() {
        analytics.AnalyticsDispatcher.initialize(this)
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        registerActivityLifecycleCallbacks(AdjustTracker.AdjustLifecycleCallbacks())
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "-- Fin init Trackers")
    }

    private fun initPurchasely() {
        // Debug logging, full running mode and Google Play as the only store.
        Purchasely.Builder(applicationContext)
            .apiKey("PURCHASELY_API_KEY")
            .logLevel(LogLevel.DEBUG)
            .runningMode(PLYRunningMode.Full)
            // Set the stores you want to support
            .stores(listOf(GoogleStore()))
            .build()

        // Once start reports back, deep links are allowed and the event listener is attached, so
        // plan loading follows from the events after that. The isConfigured and error values are
        // not read.
        Purchasely.start { isConfigured, error ->
            Purchasely.setReadyToOpenDeeplink(true)
            Purchasely.setEventListener(eventListener)
            FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "-- Fin init Purchasely")
        }

        // The same user id identifies the user to Purchasely and to Batch. This runs straight
        // after start() is called and does not wait for its callback.
        val userId = SessionManager.getUserId()
        if (userId != null) {
            Purchasely.userLogin(userId, null)
            Batch.User.editor().setIdentifier(userId).save()
        }
        // Batch's installation id is passed to Purchasely as an attribute only when Batch reports
        // one.
        val installationID = Batch.User.getInstallationID()
        if (installationID != null) {
            Purchasely.setAttribute(
                Attribute.BATCH_INSTALLATION_ID,
                installationID
            )
        }
    }

    @SuppressLint("HardwareIds")
    private fun initKmp() {
        // The logger delegate is set first, so log calls through LogFacade during the rest of
        // setup already go to Android logging.
        LogFacade.setDelegate(AndroidLogger())
        // The device id is Settings.Secure.ANDROID_ID, which is why the HardwareIds lint check is
        // suppressed. Requests target the production environment with an empty base path.
        ApiClient.configure(
            projectId = "API_PROJECT_ID",
            deviceIdId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
            appVersion = "004",
            apiEndpoint = ApiEndpoint
                (
                    environment = Environment.PROD,
                    host = "api.newspaper.example",
                    basePath = "",
                )
        )

        // Preferences get the application context, and the cache storage is pointed at the app
        // cache directory.
        PreferenceStore.initialize(this)
        CacheStorage.Storage.setDirectory(cacheDir)
        FirebaseCrashlytics.getInstance().setCustomKey(Instant.now().toString(), "-- Fin init Kmp")
    }

    /**
     * Maps each LogFacade level to the matching android.util.Log priority with a null tag, and
     * only warn and error pass a throwable along.
     */
    class AndroidLogger : Logger {
        override fun verbose(message: String) {
            Log.println(Log.VERBOSE, null, message)
        }

        override fun debug(message: String) {
            Log.println(Log.DEBUG, null, message)
        }

        override fun info(message: String) {
            Log.println(Log.INFO, null, message)
        }

        override fun warn(message: String, throwable: Throwable?) {
            Log.w(null, message, throwable)
        }

        override fun error(message: String, throwable: Throwable?) {
            Log.e(null, message, throwable)
        }
    }

    private fun registerLifecycleObserver() {
        // Observes the process as a whole rather than single activities, so the listener hears
        // when the whole app moves between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

}
