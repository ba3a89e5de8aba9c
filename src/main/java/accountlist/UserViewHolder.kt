/*
 * Fills the account header from a UserItem. The title joins the first and last names, or falls
 * back to a subscriber or registered label when the name is blank, and the subtitle shows the
 * email or is empty.
 */
package accountlist

import androidx.core.view.isVisible
import app.binding.AccountHeaderItemBinding
import session.SessionManager

class UserViewHolder(private val binding: AccountHeaderItemBinding) :
    AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountAdapter.AccountItem?) {
        if (item is AccountAdapter.AccountItem.UserItem) {
            with(binding) {
                val nameBuilder = StringBuilder()
                // Example: first name "Ana" with no last name gives "Ana ", which is not blank, so
                // no fallback is used. With both names missing the result is "" and the label is
                // used.
                item.user?.firstName?.let { nameBuilder.append("$it ") }
                item.user?.lastName?.let { nameBuilder.append(it) }
                var titleText: CharSequence = nameBuilder.toString()

                if (titleText.isBlank()) {
                    titleText =
                        if (SessionManager.instance.hasSubscriberAccess()) "Abonné" else "Inscrit"
                }

                accountHeaderTitle.isVisible = titleText.isNotBlank()
                accountHeaderTitle.text = titleText
                // Subscriber access is read from SessionManager on every bind, not taken from the
                // item.
                accountHeaderIcon.isVisible = SessionManager.instance.hasSubscriberAccess() && titleText.isNotBlank()
                accountHeaderSubtitle.text = item.user?.email ?: ""
                // The second icon stands in for the first one when only the subtitle is shown
                accountHeaderIconBis.isVisible =
                    SessionManager.instance.hasSubscriberAccess() && !accountHeaderIcon.isVisible && accountHeaderSubtitle.text.isNotBlank()
            }
        }
    }
}
