/*
 * Fills the large subscribe block for a LoggedInItem. SubscriptionManager.applyPriceTemplate fills
 * the price placeholders in the login text and the button. The three benefits are drawn as bullets
 * in R.color.premium, and the button logs a subscription event before opening the paywall. Its
 * tracking values and paywall call are the same as PremiumBannerViewHolder's.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.content.Context
import android.view.View
import app.binding.AccountSubscribeLargeItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.SpannableStyles
import app.helpers.SubscriptionManager
import fr.airweb.alrimex.R

class SubscribeViewHolder(
    private val context: Context,
    private val binding: AccountSubscribeLargeItemBinding
) : AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountItem?) {

        if (item is AccountItem.LoggedInItem) {

            // The template is the text currently in the view, so the cast needs a plain String.
            // true is passed here and false for the button, as in the banner.
            val loginText = SubscriptionManager
                .applyPriceTemplate(
                    binding.accountSubscribeLoginText.text as String,
                    binding.root.context,
                    true
                )

            // An empty result collapses the login text with GONE.
            if (loginText != "") {
                binding.accountSubscribeLoginText.visibility = View.VISIBLE
                binding.accountSubscribeLoginText.text = loginText
            } else {
                binding.accountSubscribeLoginText.visibility = View.GONE
            }

            binding.accountSubscribeLargeItemButton.text= SubscriptionManager
                .applyPriceTemplate(
                    binding.accountSubscribeLargeItemButton.text as String,
                    binding.root.context,
                    false
                )

                    // Uses the same bullet builder as the register block, with the premium color
                    // in place of primary.
                    binding.tvBenefit1.text = SpannableStyles.buildBulletText(
                        context.resources.getString(R.string.account_subscribe_benefit_1),
                        context,
                        R.color.premium,
                        R.dimen.text_x_small, )

                    binding.tvBenefit2.text = SpannableStyles.buildBulletText(
                        context.resources.getString(R.string.account_subscribe_benefit_2),
                        context,
                        R.color.premium,
                        R.dimen.text_x_small, )

                    binding.tvBenefit3.text = SpannableStyles.buildBulletText(
                        context.resources.getString(R.string.account_subscribe_benefit_3),
                        context,
                        R.color.premium,
                        R.dimen.text_x_small, )


            binding.accountSubscribeLargeItemButton.setOnClickListener {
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
