/*
 * Makes the whole row call onLogOutClick when tapped; the listener is set only when the bound item
 * is a DividerItem.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import android.view.View
import app.binding.AccountLogoutItemBinding

class LogOutViewHolder(
    private val binding: AccountLogoutItemBinding,
    private val onLogOutClick: () -> Unit,

    ) : AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountItem?) {
        if (item is AccountItem.DividerItem) {
            binding.root.setOnClickListener {
                onLogOutClick()
            }
        }
    }

}
