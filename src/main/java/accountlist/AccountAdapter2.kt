/*
 * Builds the two fixed rows of the account-settings list and renders them through
 * AccountItemViewHolder. loadItems assembles ActionItems whose click lambdas navigate with the
 * NavController and log an analytics event, then passes the whole list to replaceAll.
 * onCreateViewHolder inflates the same layout for every view type, and onBindViewHolder hands the
 * item at each position to the holder's bind. The list shows nothing until loadItems is called.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import app.binding.AccountItemBinding
import fr.airweb.alrimex.R
import recycler.ItemListAdapter

class AccountAdapter2(
    context : Context,
    private val navController: NavController,
    ) : ItemListAdapter<AccountItem, AccountAdapter.AccountViewHolder>(context) {

    /**
     * viewType is ignored, so every row uses AccountItemBinding; AccountItemViewHolder fills the
     * row only for ActionItem and leaves it unchanged for other AccountItem kinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountAdapter.AccountViewHolder {

        // attachToRoot is false because the RecyclerView attaches the view itself.
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AccountItemViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: AccountAdapter.AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun loadItems() {
        val items = mutableListOf<AccountItem>()

        // Navigation runs before tracking. A tap also fires the separate event that
        // AccountItemViewHolder.onItemClick sends after invoking this lambda.
        items.add(
            AccountItem.ActionItem(
                iconRes = R.drawable.ic_profile,
                title = context.getString(R.string.account_informations),
                onClick = {
                    navController.navigate(R.id.action_parametersFragment_to_parametersModifyProfileFragment)
                    AnalyticsDispatcher.trackEvent(
                        "click.action", mapOf(
                            "click_chapter1" to "transverse",
                            "click_chapter2" to "tab_bar_compte_app",
                            "click_chapter3" to "parametres_de_compte",
                            "click" to "informations_compte",
                        )
                    )
                },
                divider = false
            )
        )

        items.add(
            AccountItem.ActionItem(
                iconRes = R.drawable.ic_reset_pwd,
                title = context.getString(R.string.account_reset_password),
                onClick = {
                    navController.navigate(R.id.action_parametersFragment_to_parametersChangePasswordFragment)
                    AnalyticsDispatcher.trackEvent(
                        "click.action", mapOf(
                            "click_chapter1" to "transverse",
                            "click_chapter2" to "tab_bar_compte_app",
                            "click_chapter3" to "parametres_de_compte",
                            "click" to "modifier_mot_de_passe",
                        )
                    )
                },
                divider = false
            )
        )

        replaceAll(items)
    }


}
