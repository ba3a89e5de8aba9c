/*
 * Holds in-app subscription state: prices and environment set by callers, the current plan in
 * preferences, and a generated order id. checkSubscriptions asks Purchasely for the user's
 * subscriptions, reports subscriber and premium status to SessionManager, then calls the tracker;
 * errors are dropped. applyPriceTemplate reads the stored prices, so setPrice and
 * setIntroductoryPrice must run first for real values to appear.
 */
package app.helpers

import android.content.Context
import fr.airweb.alrimex.R
import io.purchasely.ext.Purchasely
import io.purchasely.models.PLYSubscriptionData
import java.time.Instant
import preferences.PreferenceStore
import session.SessionManager

object SubscriptionManager {
    private var price: String? = null
    private var introductoryPrice: String? = null
    var environment: String? = null
        private set
    var orderId: String = ""
        private set

    val currentPlan get() = PreferenceStore.instance.getString("currentPlanForSubscriber")
    val monthlyPlanId get() = "alrimex_digitalplus_monthly"

    val instance: SubscriptionManager
        get() = this

    /**
     * Matches by substring in order, so an id containing both "digitalplus" and "premium" is
     * labelled Digital+.
     */
    private fun planNameOf(plan: String): String {
        return when {
            plan.contains("digitalplus") -> "Digital+"
            plan.contains("premium") || plan.contains("com.midilibre.midilibre.subscription")
                    || plan.contains("com.midilibre.lindependant.subscription") -> "Premium"
            plan.contains("integral") -> "Integral"
            else -> "unknown"
        }
    }

    fun generateOrderId() {
        // Seconds since the epoch, so two calls within the same second give the same id.
        val generated = "Google-${Instant.now().epochSecond}"
        orderId = generated
    }

    fun checkSubscriptions(onTracker: () -> Unit = {}) {
        Purchasely.userSubscriptions(
            onSuccess = SubscriptionsCallback(onTracker), onError = IgnoreErrorCallback
        )
    }

    // Fills the price placeholders of a call-to-action text, or falls back to the default text.
    fun applyPriceTemplate(
        value: String, context: Context, forSubscriber: Boolean
    ): String {
        // Branches run in order: text without "_price}" is returned as is; with no introductory
        // price, subscribers get "" and non-subscribers get the default text when the placeholder
        // asks for it or they are logged in. For example "{full_price}/month" with price 4.99, no
        // introductory price and a logged-out non-subscriber becomes "4.99/month".
        return if (!value.contains("_price}")) value
        else if (value.contains(
                "{introductory_price}") && introductoryPrice.isNullOrBlank() && !forSubscriber
        ) {
            context.getString(R.string.default_cta_button_text)
        } else if (introductoryPrice.isNullOrBlank() && forSubscriber) {
            ""
        } else if (introductoryPrice.isNullOrBlank() && SessionManager.instance.isLoggedIn && !forSubscriber) {
            context.getString(R.string.default_cta_button_text)
        } else if (price.isNullOrBlank() && !value.contains(
                "{introductory_price}")
        ) {
            context.getString(R.string.default_cta_button_text)
        } else value
            .replace("{introductory_price}", introductoryPrice ?: "")
            .replace("{full_price}", price ?: "")
            .replace("{price}", price ?: "")
    }

    fun setCurrentPlan(planId: String?) {
        PreferenceStore.instance.putString("currentPlanForSubscriber", planId)
    }

    fun setEnvironment(s: String?) {
        environment = s
    }

    fun setPrice(price: String?) {
        SubscriptionManager.price = price
    }

    fun setIntroductoryPrice(introductoryPrice: String?) {
        SubscriptionManager.introductoryPrice = introductoryPrice
    }

    private class SubscriptionsCallback(private val onTracker: () -> Unit) :
        (List<PLYSubscriptionData>) -> Unit {
        override fun invoke(subscriptions: List<PLYSubscriptionData>) {
            // Premium is set once per subscription that has a plan id, so the last such
            // subscription in the list decides.
            SessionManager.instance.setInAppSubscriber(subscriptions.isNotEmpty())

            subscriptions.forEach { sub ->
                setEnvironment("${sub.data.environment}")
                sub.data.plan?.productId?.let {
                    val planName = planNameOf(it)
                    val isPremium = planName == "Premium" || planName == "Integral"
                    SessionManager.instance.setInAppPremium(isPremium)
                }
            }

            onTracker()
        }
    }

    private object IgnoreErrorCallback : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {}
    }
}
