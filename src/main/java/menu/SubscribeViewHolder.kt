/*
 * Fills the menu footer from the session state: the subscribe button shows only without subscriber
 * access, and the register chip shows only when logged out.
 */
package menu

import androidx.core.view.isVisible
import analytics.AnalyticsDispatcher
import app.binding.MenuFooterBinding
import app.helpers.DeepLinkNavigator
import session.SessionManager

class SubscribeViewHolder(private val binding: MenuFooterBinding) : MenuAdapter.MenuViewHolder(binding.root) {
    /**
     * The item argument is not read; visibility is worked out again from SessionManager on every
     * bind, so a recycled footer matches the current session.
     */
    override fun bind(item: MenuAdapter.MenuItem2?) {

        val button = binding.menuSubscribeButton
        val chip = binding.menuRegisterButton

        val sessionManager = SessionManager.instance

        button.isVisible = !sessionManager.hasSubscriberAccess()
        button.setOnClickListener {
            AnalyticsDispatcher.instance.trackSubscriptionInfo(
                "app_menu",
                "menu",
                "sticky_sabonner",
                "navigation_naturelle",
                ""
            )
            // The analytics event is sent before the paywall opens.
            DeepLinkNavigator.openPurchaselyPaywall(binding.root.context)
        }

        chip.isVisible = !sessionManager.isLoggedIn()
        chip.setOnClickListener {
            DeepLinkNavigator.openSubscription(binding.root.context, false)
        }

    }
}
