/*
 * Turns a RegisterItem row into a tap target that runs the item's onClick and then logs a fixed
 * "abonnement" click event.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.view.View
import app.binding.AccountSubscriptionItemBinding

class PremiumItemViewHolder(
    private val binding: AccountSubscriptionItemBinding
) : AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountItem?) {
        // For other item kinds, the row's existing click listener is left as it is.
        if(item is AccountItem.RegisterItem){
            binding.root.setOnClickListener {
                onPremiumItemClick(item, it)
            }
        }
    }

    private fun onPremiumItemClick(
        item: AccountItem.RegisterItem,
        it: View?
    ) {
        // The item's onClick runs before the event is tracked.
        item.onClick.invoke()
        AnalyticsDispatcher.trackEvent(
            "click.action", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "tab_bar_compte_app",
                "click_chapter3" to "abonnement",
                "click" to "abonnement",
            )
        )
    }
}
