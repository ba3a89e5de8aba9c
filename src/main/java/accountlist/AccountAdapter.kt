/*
 * Builds and shows the account screen's list. buildItems reads login and subscription state from
 * SessionManager, assembles an ordered list of AccountItem entries and passes it to the base
 * adapter's replaceAll. Each entry carries a fixed view type number. getItemViewType returns that
 * number, onCreateViewHolder maps it to a holder and binding, and onBindViewHolder hands the item
 * to the holder's bind. Most click actions are lambdas stored on the items; the register and
 * log-out callbacks come from the constructor and go to two holders.
 */
package accountlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountFooterItemBinding
import app.binding.AccountHeaderItemBinding
import app.binding.AccountItemBinding
import app.binding.AccountLogoutItemBinding
import app.binding.AccountRegisterItemBinding
import app.binding.AccountSubscribeItemBinding
import app.binding.AccountSubscribeLargeItemBinding
import app.binding.AccountSubscriptionItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.openPlayStore
import app.helpers.shareApp
import app.helpers.startIntentSafely
import app.helpers.SupportInfo
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.account.infodebug.DeeplinkTesterActivity
import preferences.PreferenceStore
import recycler.ItemListAdapter
import session.SessionManager

/**
 * activity is used only by the privacy action. onRegisterClick goes to the view type 4 holder and
 * onLogOutClick to the view type 7 holder.
 */
class AccountAdapter(
    context: Context,
    private val activity: FragmentActivity,
    private val onRegisterClick: () -> Unit,
    private val onLogOutClick: () -> Unit
) : ItemListAdapter<AccountAdapter.AccountItem, AccountAdapter.AccountViewHolder>(context) {

    /**
     * A null item maps to -1, which falls into the else branch of onCreateViewHolder and gets the
     * empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewType ?: -1
    }

    /**
     * The holder checks the item's class itself, so a null or unexpected item leaves a recycled
     * view showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each number must match the viewType fixed by an AccountItem subclass: 1 UserItem, 2
     * ActionItem, 3 RegisterItem, 4 SubscriptionItem, 5 LoggedOutItem, 6 LoggedInItem, 7
     * DividerItem, 8 HeaderItem. Changing a number on only one side sends items to a different
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return when (viewType) {
            1 -> {
                UserViewHolder(
                    AccountHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                AccountItemViewHolder(
                    context,
                    AccountItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            3 -> {
                PremiumItemViewHolder(
                    AccountSubscriptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            4 -> {
                RegisterViewHolder(
                    context,
                    AccountRegisterItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onRegisterClick
                )
            }

            5 -> {
                PremiumBannerViewHolder(
                    AccountSubscribeItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            6 -> {
                SubscribeViewHolder(
                    context,
                    AccountSubscribeLargeItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            7 -> {
                LogOutViewHolder(
                    AccountLogoutItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onLogOutClick
                )
            }

            8 -> {
                HeaderViewHolder(
                    AccountFooterItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Unknown types, including -1, get a bare View and a holder whose bind does
                // nothing.
                EmptyViewHolder(View(context))
            }
        }
    }

    /**
     * The list is a snapshot of the session at call time, so it has to be rebuilt for it to follow
     * later login or subscription changes. Example with DEBUG off: logged in without subscription
     * gives 13 entries (user, LoggedInItem, seven actions including account parameters,
     * DividerItem, two HeaderItems). Logged out without subscription gives 11 (SubscriptionItem,
     * LoggedOutItem, six actions, two HeaderItems).
     */
    fun buildItems(user: UserEntity?) {
        val sessionManager: SessionManager = SessionManager.instance
        val isLogged: Boolean = sessionManager.isLoggedIn()
        val hasSubscription: Boolean = sessionManager.hasSubscriberAccess()
        val items = mutableListOf<AccountItem>()

        if (isLogged) {
            items.add(AccountItem.UserItem(user))
        } else {
            items.add(AccountItem.SubscriptionItem(hasSubscription))
        }

        // Subscription outranks login for the second entry. A subscriber, logged in or not, gets a
        // RegisterItem that opens subscription management; only non-subscribers get LoggedInItem
        // or LoggedOutItem.
        if (hasSubscription) {
            items.add(AccountItem.RegisterItem {
                DeepLinkNavigator.instance.openSubscriptionManagement(context)
            })
        } else if (isLogged) {
            items.add(AccountItem.LoggedInItem())
        } else {
            items.add(AccountItem.LoggedOutItem())
        }

        items.add(
            AccountItem.ActionItem(
                R.drawable.notifications,
                context.getString(R.string.account_notifications),
                { DeepLinkNavigator.instance.openNotifications(context) },
                false
            )
        )
        items.add(
            AccountItem.ActionItem(
                R.drawable.newsletter,
                context.getString(R.string.account_newsletters),
                {
                    // Login is checked again at tap time instead of reusing isLogged, so a login
                    // made after the list was built opens the newsletters directly.
                    if (sessionManager.isLoggedIn()) {
                        DeepLinkNavigator.instance.openNewsletters(context)
                    } else {
                        DeepLinkNavigator.instance.openLogin(context, "newsletter")
                    }
                },
                false
            )
        )
        items.add(
            AccountItem.ActionItem(
                R.drawable.preferences,
                context.getString(R.string.account_preferences),
                { DeepLinkNavigator.instance.openPreferences(context) },
                false
            )
        )

        if (isLogged) {
            items.add(
                AccountItem.ActionItem(
                    R.drawable.parameters,
                    context.getString(R.string.account_account_params),
                    { DeepLinkNavigator.instance.openParameters(context) },
                    true
                )
            )
        }

        // This is the only action that needs the FragmentActivity rather than the context.
        items.add(
            AccountItem.ActionItem(
                R.drawable.privacy,
                context.getString(R.string.account_privacy),
                { DeepLinkNavigator.instance.showPrivacyPreferences(activity) },
                false
            )
        )
        items.add(
            AccountItem.ActionItem(
                R.drawable.note,
                context.getString(R.string.account_note_app),
                { context.openPlayStore() },
                false
            )
        )
        items.add(
            AccountItem.ActionItem(
                R.drawable.ic_share,
                context.getString(R.string.account_share_app),
                { context.shareApp() },
                true
            )
        )
        items.add(
            AccountItem.ActionItem(
                R.drawable.support,
                context.getString(R.string.account_support),
                { DeepLinkNavigator.instance.openSupport(context) },
                true
            )
        )

        // The preference defaults to false, so the two debug entries appear only once it has been
        // set to true.
        if (PreferenceStore.instance.getBoolean("DEBUG", false)) {
            // The log report uses the user passed to buildItems, captured when the list was built.
            items.add(
                AccountItem.ActionItem(
                    R.drawable.debug,
                    context.getString(R.string.account_debug),
                    { DeepLinkNavigator.instance.sendLogReport(context, user) },
                    false
                )
            )
            items.add(
                AccountItem.ActionItem(
                    R.drawable.deeplink_tester,
                    context.getString(R.string.account_deeplink_tester),
                    {
                        context.startIntentSafely(
                            DeeplinkTesterActivity.createIntent(context)
                        )
                    },
                    true
                )
            )
        }

        // This is the only item with view type 7, so the holder holding onLogOutClick exists only
        // in a logged-in list.
        if (isLogged) items.add(AccountItem.DividerItem())

        items.add(
            AccountItem.HeaderItem(
                context.getString(R.string.app_version),
                "6.6.10-4 (6061004)"
            )
        )
        // This row's trailing text comes from the user stored in the session, not from the user
        // argument, and falls back to an empty string. The version row above leaves it null.
        items.add(
            AccountItem.HeaderItem(
                context.getString(R.string.user_status),
                SupportInfo.instance.getConnectionStatusLabel(context),
                sessionManager.loadUser()?.categoryLabel ?: ""
            )
        )

        replaceAll(items)
    }

    /**
     * The private constructor keeps every AccountItem among the nested subclasses, each of which
     * fixes its viewType when it is constructed.
     */
    sealed class AccountItem private constructor(val viewType: Int) {

        class UserItem(val user: UserEntity?) : AccountItem(1)

        class SubscriptionItem(val isSubscribed: Boolean) : AccountItem(4)

        class LoggedOutItem : AccountItem(5)
        class LoggedInItem : AccountItem(6)

        class RegisterItem(val onClick: () -> Unit) : AccountItem(3)

        /**
         * divider is true for account parameters, share, support and the deeplink tester; the view
         * type 2 holder decides what it does.
         */
        class ActionItem(
            @DrawableRes val iconRes: Int,
            val title: String,
            val onClick: () -> Unit,
            val divider: Boolean
        ) : AccountItem(2)

        class DividerItem : AccountItem(7)

        class HeaderItem(
            val title: String,
            val subtitle: String,
            val trailingText: String? = null
        ) : AccountItem(8)
    }

    /**
     * bind receives the possibly null item. HeaderViewHolder and UserViewHolder check the concrete
     * type and ignore anything else.
     */
    abstract class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AccountItem?)
    }

    private inner class EmptyViewHolder(view: View) :
        AccountViewHolder(view) {
        override fun bind(item: AccountItem?) = Unit
    }
}
