/*
 * Writes a HeaderItem's title, subtitle and trailing text into the footer layout; any other item
 * leaves the views unchanged.
 */
package accountlist

import app.binding.AccountFooterItemBinding

class HeaderViewHolder(private val binding: AccountFooterItemBinding) :
    AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountAdapter.AccountItem?) {
        if (item is AccountAdapter.AccountItem.HeaderItem) {
            with(binding) {
                titleView.text = item.title
                subtitleView.text = item.subtitle
                subtitleView2.text = item.trailingText
            }
        }
    }
}
