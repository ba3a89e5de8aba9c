/*
 * Binds an ActionItem row by setting its title, its icon and whether its divider shows. A tap runs
 * the item's own onClick and then sends an analytics event built from the slugged title.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.content.Context
import android.view.View
import app.binding.AccountItemBinding
import app.helpers.toSlug

class AccountItemViewHolder(
    private val context: Context,
    private val binding: AccountItemBinding
) : AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountItem?) {
        if(item is AccountItem.ActionItem){
            binding.title.text = item.title
            binding.startIcon.setImageResource(item.iconRes)
            // When divider is false the view is set to GONE, so it takes no space.
            binding.accountItemDivider.visibility = if(item.divider) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    private fun onItemClick(item : AccountItem.ActionItem, it: View) {
        item.onClick.invoke()
        // chapter3 is the slug. click is the slug with every "mes_" replaced by "perso_mes_", so
        // "mes_x" becomes "perso_mes_x".
        val map = mapOf(
            "click_chapter1" to "transverse",
            "click_chapter2" to "tab_bar_compte_app",
            "click_chapter3" to item.title.toSlug(),
            "click" to item.title.toSlug().replace("mes_", "perso_mes_"),
        )

        // Slugs that begin with "mentions_legales" are reported as navigation, and all others as
        // actions.
        val label = when {
            item.title.toSlug().startsWith("mentions_legales") -> "click.navigation"
            else -> "click.action"
        }

        AnalyticsDispatcher.trackEvent(label, map)
    }
}
