// Stand-in for the Purchasely SDK (io.purchasely:core), which Maven Central does not serve.
// Only the members the app calls. Nothing is ever bought here: plan look-ups find no plan, the
// user has no subscription and the paywall's purchase ends unpaid. Only a test's own call (the
// internal `plans` / `subscriptions`) may set anything else.
package io.purchasely.ext

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.purchasely.models.PLYPlan
import io.purchasely.models.PLYSubscriptionData
import java.util.UUID

object Purchasely {

    internal val plans = mutableMapOf<String, PLYPlan>()
    internal val subscriptions = mutableListOf<PLYSubscriptionData>()
    internal val attributes = mutableMapOf<Attribute, String>()

    var apiKey: String? = null; private set
    var userId: String? = null; private set
    var isReadyToOpenDeeplink = false; private set
    private var started = false
    private var eventListener: EventListener? = null
    private var interceptor: ((PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit)? = null
    private val anonymousId by lazy { UUID.randomUUID().toString() }

    class Builder(private val context: Context) {
        private var key: String? = null
        fun apiKey(key: String) = apply { this.key = key }
        /**
         * The log level, running mode and stores are ignored in this stub, while the Purchasely
         * SDK configures itself with them.
         */
        fun logLevel(level: LogLevel) = this
        fun runningMode(mode: PLYRunningMode) = this
        fun stores(stores: List<Store>) = this
        fun build() {
            apiKey = key
        }
    }

    /** Starts once built; the callback gets the configured state, then listeners hear AppConfigured. */
    fun start(onStarted: (Boolean, PLYError?) -> Unit) {
        // Starting here needs only a built API key and answers at once, unlike the Purchasely SDK,
        // which fetches its configuration from its servers.
        started = apiKey != null
        onStarted(started, if (started) null else PLYError("Purchasely is not built"))
        if (started) eventListener?.onEvent(PLYEvent.AppConfigured)
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun setReadyToOpenDeeplink(ready: Boolean) {
        isReadyToOpenDeeplink = ready
    }

    fun userLogin(userId: String, onRefresh: ((Boolean) -> Unit)?) {
        this.userId = userId
        eventListener?.onEvent(PLYEvent.UserLoggedIn)
        // The refresh callback always gets false here, while the Purchasely SDK passes whether the
        // app should refresh the user's entitlements.
        onRefresh?.invoke(false)
    }

    fun setAttribute(attribute: Attribute, value: String) {
        attributes[attribute] = value
    }

    fun getAnonymousUserId(): String = anonymousId

    /** Purchasely's own links are those whose host is "ply". */
    fun isDeeplinkHandled(uri: Uri): Boolean = uri.host == "ply"

    fun plan(planId: String, success: (PLYPlan?) -> Unit, failure: (Throwable) -> Unit) {
        if (!started) failure(PLYError("Purchasely is not started")) else success(plans[planId])
    }

    fun userSubscriptions(onSuccess: (List<PLYSubscriptionData>) -> Unit, onError: (Throwable) -> Unit) {
        if (!started) onError(PLYError("Purchasely is not started")) else onSuccess(subscriptions.toList())
    }

    fun setPaywallActionsInterceptor(
        interceptor: (PLYPresentationInfo?, PLYPresentationAction, PLYPresentationActionParameters, (Boolean) -> Unit) -> Unit
    ) {
        this.interceptor = interceptor
    }

    /**
     * A plain paywall: its title, a purchase button that ends unpaid (CANCELLED, no plan) and a
     * close button. A login link goes through the actions interceptor first.
     */
    fun presentationView(
        context: Context,
        presentationProperties: PLYPresentationViewProperties,
        onResult: (PLYProductViewResult, PLYPlan?) -> Unit
    ): View {
        val view = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        view.addView(TextView(context).apply {
            text = presentationProperties.presentationId ?: presentationProperties.placementId ?: ""
        })
        view.addView(Button(context).apply {
            text = "Purchase"
            setOnClickListener {
                eventListener?.onEvent(PLYEvent.PurchaseTapped(PLYEventProperties()))
                onResult(PLYProductViewResult.CANCELLED, null)
            }
        })
        view.addView(Button(context).apply {
            text = "Login"
            setOnClickListener {
                val info = PLYPresentationInfo(context as? android.app.Activity)
                // The interceptor's completion callback is empty, so calling it with true does
                // nothing here, whereas the Purchasely paywall then carries the login action out.
                interceptor?.invoke(info, PLYPresentationAction.LOGIN, PLYPresentationActionParameters()) {}
            }
        })
        view.addView(Button(context).apply {
            text = "Close"
            setOnClickListener { presentationProperties.onClose() }
        })
        // The paywall reports itself loaded before the view is even returned, while the Purchasely
        // SDK loads its presentation asynchronously.
        presentationProperties.onLoaded(true)
        return view
    }

    fun subscriptionsFragment(): Fragment = PLYSubscriptionsFragment()
}

/** Lists the user's subscriptions: with none bought, it says so. */
class PLYSubscriptionsFragment : Fragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): View =
        TextView(inflater.context).apply {
            text = if (Purchasely.subscriptions.isEmpty()) "No subscription" else Purchasely.subscriptions.joinToString("\n") { it.plan.name ?: "" }
        }
}

class PLYError(message: String) : Exception(message)

interface Store

enum class LogLevel { DEBUG, INFO, WARN, ERROR }

enum class PLYRunningMode { Full, PaywallObserver }

enum class Attribute { BATCH_INSTALLATION_ID }

enum class PLYProductViewResult { PURCHASED, CANCELLED, RESTORED }

enum class PLYPresentationAction { CLOSE, LOGIN, NAVIGATE, PURCHASE, RESTORE, OPEN_PRESENTATION }

class PLYPresentationActionParameters

class PLYPresentationInfo(val activity: android.app.Activity?)

class PLYPresentationViewProperties(
    val placementId: String? = null,
    val presentationId: String? = null,
    val isFullscreen: Boolean = false,
    val onLoaded: (Boolean) -> Unit = {},
    val onClose: () -> Unit = {},
)

fun interface EventListener {
    fun onEvent(event: PLYEvent)
}

/** What an event carries: the presentation shown, the plan tapped, a cancellation reason. */
class PLYEventProperties(
    val displayedPresentation: String? = null,
    val selectedPlan: String? = null,
    val cancellationReason: String? = null,
) {
    fun toJson(): String = org.json.JSONObject().apply {
        displayedPresentation?.let { put("displayed_presentation", it) }
        selectedPlan?.let { put("selected_plan", it) }
        cancellationReason?.let { put("cancellation_reason", it) }
    }.toString()
}

sealed class PLYEvent {
    object AppConfigured : PLYEvent()
    object AppStarted : PLYEvent()
    object AppUpdated : PLYEvent()
    object AppInstalled : PLYEvent()
    object LoginTapped : PLYEvent()
    object UserLoggedIn : PLYEvent()
    object ReceiptValidated : PLYEvent()
    class PresentationSelected(val properties: PLYEventProperties) : PLYEvent()
    class PresentationViewed(val properties: PLYEventProperties) : PLYEvent()
    class PurchaseTapped(val properties: PLYEventProperties) : PLYEvent()
    class CancellationReasonPublished(val properties: PLYEventProperties) : PLYEvent()
}
