/*
 * Fills the subscribe banner for a LoggedOutItem. SubscriptionManager.applyPriceTemplate fills the
 * price placeholders in the button text and the large login text. Tapping the button logs a
 * subscription event and then opens the paywall.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.view.View
import app.binding.AccountSubscribeItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.SubscriptionManager

class PremiumBannerViewHolder(
    private val binding: AccountSubscribeItemBinding
) : AccountAdapter.AccountViewHolder(binding.root) {
    override fun bind(item: AccountItem?) {

        if (item is AccountItem.LoggedOutItem) {

            // The template is read from the text the view currently holds, so the cast needs that
            // text to be a plain String. This call passes false, while the large text's call
            // passes true.
            binding.accountSubscribeItemButton.text =
                SubscriptionManager
                    .applyPriceTemplate(
                        binding.accountSubscribeItemButton.text as String,
                        binding.root.context,
                        false
                    )

            val largeLoginText = SubscriptionManager
                .applyPriceTemplate(
                    binding.accountSubscribeLargeLoginText.text as String,
                    binding.root.context,
                    true
                )

            // An empty templated result hides the large text with GONE instead of leaving a blank
            // line.
            if (largeLoginText != "") {
                binding.accountSubscribeLargeLoginText.visibility = View.VISIBLE
                binding.accountSubscribeLargeLoginText.text = largeLoginText
            } else {
                binding.accountSubscribeLargeLoginText.visibility = View.GONE
            }

            binding.accountSubscribeItemButton.setOnClickListener {
                onSubscribeClick(it)
            }
        }
    }

    /**
     * Tracking runs first; the paywall then opens with the tapped view's context.
     */
    private fun onSubscribeClick(view: View) {
        AnalyticsDispatcher.trackSubscriptionInfo(
            C1 = "app_mon_compte",
            C2 = "bloc_abo",
            C3 = "block_sabonner",
            click = "navigation_naturelle",
            value = ""
        )
        DeepLinkNavigator.openPurchaselyPaywall(view.context)
    }

}
