/*
 * Builds and drives a RecyclerView of notification settings: a global push switch, a system-status
 * row on API 26 and up, a "receive all" switch, then for each group given to populateItems a title
 * row followed by one switch per SectionEntity. The adapter caches only the system-notifications
 * flag. Every switch reads its checked and enabled state from batchHelper when it is bound, so
 * writes go through batchHelper and are followed by notifyItemChanged on the rows that depend on
 * them. SwitchViewHolder sends toggles to applyCheckedChange and row clicks to applyRowClick, and
 * ignores the toggle callbacks that bind fires itself.
 */
package notifications

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationSectionItemBinding
import app.binding.NotificationSwitchItemBinding
import app.binding.NotificationSystemItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.startIntentSafely
import app.helpers.OptInManager
import com.batch.android.Batch
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.configuration.entity.SectionEntity
import fr.alrimex.edito.ui.account.notifications.NotificationsActivity
import recycler.ItemListAdapter
import session.SessionManager

/**
 * The context is cast to NotificationsActivity when opening system settings, so the adapter must
 * be created with that activity as its context.
 */
class OptInAdapter(
    context: Context,
    private val batchHelper: OptInManager
) : ItemListAdapter<OptInAdapter.Item, OptInAdapter.BaseViewHolder>(context) {

    companion object {
        private const val VIEW_TYPE_SYSTEM_SETTINGS = 5
        private const val VIEW_TYPE_TITLE = 4
        private const val VIEW_TYPE_SECTION = 3
        private const val VIEW_TYPE_RECEIVE_ALL = 2
        private const val VIEW_TYPE_GLOBAL_SWITCH = 1
    }

    /**
     * Each subclass fixes its own viewType. The three ToggleItem kinds share the switch layout,
     * and title and system rows get their own layouts.
     */
    sealed class Item(val viewType: Int, val title: String) {
        sealed class ToggleItem(viewType: Int, title: String) : Item(viewType, title) {
            class GlobalSwitchItem(title: String) : ToggleItem(VIEW_TYPE_GLOBAL_SWITCH, title)
            class ReceiveAllItem(title: String) : ToggleItem(VIEW_TYPE_RECEIVE_ALL, title)
            class SectionItem(title: String, val section: SectionEntity) :
                ToggleItem(VIEW_TYPE_SECTION, title)
        }

        class TitleItem(title: String) : Item(VIEW_TYPE_TITLE, title)
        /**
         * The title is blank because the row text comes from the system notification state at bind
         * time.
         */
        class SystemSettingsItem() : Item(VIEW_TYPE_SYSTEM_SETTINGS, "")
    }

    /**
     * Stays true until populateItems runs, and is refreshed only there. Below API 26 it is forced
     * to true, so the global switch depends on push alone.
     */
    private var systemNotificationsEnabled = true

    /**
     * Vrai si l'utilisateur est connecté ou abonné : il peut alors régler
     * individuellement l'opt-in de chaque rubrique.
     */
    private fun isLoggedInOrSubscriber(): Boolean {
        return SessionManager.run { isLoggedIn() || hasSubscriberAccess() }
    }

    /**
     * A null item yields -1, which onCreateViewHolder sends to its else branch, a TitleViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position)?.viewType ?: -1

    /**
     * Example: on API 26 and up, [("Sport", [a, b])] gives GlobalSwitch, SystemSettings,
     * Title(custom), ReceiveAll, Title("Sport"), Section(a), Section(b), which is seven rows.
     * Below API 26 the SystemSettings row is left out, giving six rows. An empty list gives only
     * the top-level rows.
     */
    fun populateItems(optinSections: List<Pair<String, List<SectionEntity>>>) {
        val itemList: List<Item>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Read once per populate, so a change made in system settings shows only after the
            // list is rebuilt.
            systemNotificationsEnabled = NotificationManagerCompat.from(context.applicationContext)
                .areNotificationsEnabled()

            val topLevelItems = listOf(
                Item.ToggleItem.GlobalSwitchItem(
                    title = context.getString(R.string.notifications_global_switch)
                ),
                Item.SystemSettingsItem(),
                Item.TitleItem(
                    title = context.getString(R.string.notifications_custom_label)
                ),
                Item.ToggleItem.ReceiveAllItem(
                    title = context.getString(R.string.notifications_receive_all_label)
                )
            )

            val sectionItems = optinSections.map { (title, subsections) ->
                listOf(Item.TitleItem(title = title)) +
                        subsections.map { subsection ->
                            Item.ToggleItem.SectionItem(
                                title = subsection.label,
                                section = subsection
                            )
                        }
            }

            // Flattening keeps the input order of the groups and of the sections within each
            // group.
            itemList = topLevelItems + sectionItems.flatten()
        } else {
            systemNotificationsEnabled = true

            val topLevelItems = listOf(
                Item.ToggleItem.GlobalSwitchItem(
                    title = context.getString(R.string.notifications_global_switch)
                ),
                Item.TitleItem(
                    title = context.getString(R.string.notifications_custom_label)
                ),
                Item.ToggleItem.ReceiveAllItem(
                    title = context.getString(R.string.notifications_receive_all_label)
                )
            )

            val sectionItems = optinSections.map { (title, subsections) ->
                listOf(Item.TitleItem(title = title)) +
                        subsections.map { subsection ->
                            Item.ToggleItem.SectionItem(
                                title = subsection.label,
                                section = subsection
                            )
                        }
            }

            itemList = topLevelItems + sectionItems.flatten()
        }

        replaceAll(itemList)
    }

    /**
     * Both opt-in flags are read from batchHelper on each access rather than cached, so a rebind
     * after a write shows the new value.
     */
    val isOptedIn: Boolean
        get() = batchHelper.isAllOptedIn()

    val isPushEnabled: Boolean
        get() = batchHelper.isOptedIn()

    val isSystemNotificationsEnabled: Boolean
        get() = systemNotificationsEnabled

    /**
     * The switch has already changed visually when this runs. Each branch writes only when the new
     * value differs from what batchHelper reports.
     */
    private fun applyCheckedChange(position: Int, isChecked: Boolean) {
        val item = getItem(position) ?: return
        when (item) {
            is Item.ToggleItem.GlobalSwitchItem -> {
                // Comparing with the stored state makes a toggle that matches it a no-op.
                if (isChecked != isPushEnabled) {
                    setPushEnabled(isChecked)
                    // Written after setPushEnabled so the attribute carries the new opt-in
                    // value.
                    Batch.User.editor().setAttribute("V2_push_optin_app", isPushEnabled).save()
                }

                // Runs whether or not the push value changed. While system notifications are off,
                // any toggle of the global switch opens this app's notification settings and
                // closes the screen.
                if (!systemNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startIntentSafely(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                    (context as NotificationsActivity).finish()
                }
            }

            is Item.ToggleItem.ReceiveAllItem -> if (isChecked != isOptedIn) {
                setOptedIn(isChecked)
            }

            is Item.ToggleItem.SectionItem -> {
                // Without login or subscription, section toggles write nothing here; applyRowClick
                // restores the row instead.
                if (isLoggedInOrSubscriber()) {
                    // Unchecking one section while "receive all" is on first clears the
                    // all-sections opt-in, which rebinds every section row. It then rebinds the
                    // ReceiveAll row, which setOptedIn leaves alone.
                    if (isOptedIn && !isChecked) {
                        setOptedIn(false)
                        filterIndexed { it is Item.ToggleItem.ReceiveAllItem }.forEach { notifyItemChanged(it.first) }
                    }
                    // The section tag is written only when it differs from the toggle, so a rebind
                    // that replays the same value does nothing.
                    if (batchHelper.hasOptinTag(item.section.path) != isChecked) {
                        batchHelper.setOptinTag(item.section.path, isChecked)
                    }
                }
            }

            else -> {}
        }
    }

    // Sans connexion ni abonnement, un clic sur une rubrique réaligne son tag
    // sur l'opt-in « tout recevoir » puis ouvre la connexion.
    private fun applyRowClick(position: Int) {
        val item = getItem(position) ?: return
        // Only section rows for a user who is neither logged in nor a subscriber get past this
        // check.
        if (item !is Item.ToggleItem.SectionItem || isLoggedInOrSubscriber()) return
        batchHelper.setOptinTag(item.section.path, isOptedIn)
        // A click on a switch also toggles it, so rebinding puts the row back to the state
        // computed in bind before the login screen opens.
        notifyItemChanged(position)
        DeepLinkNavigator.openLoginDefault(context, true)
    }

    /**
     * Title rows and unknown types (-1) both fall through to the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        VIEW_TYPE_GLOBAL_SWITCH, VIEW_TYPE_RECEIVE_ALL, VIEW_TYPE_SECTION -> SwitchViewHolder(
            NotificationSwitchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        VIEW_TYPE_SYSTEM_SETTINGS -> SystemStatusViewHolder(
            NotificationSystemItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> TitleViewHolder(
            NotificationSectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rebinds only section rows, because their checked state follows isOptedIn. The ReceiveAll
     * switch that calls this already shows the new value.
     */
    fun setOptedIn(isOptedIn: Boolean) {
        batchHelper.setAllOptinTag(isOptedIn)
        filterIndexed { it is Item.ToggleItem.SectionItem }.forEach { notifyItemChanged(it.first) }
    }

    /**
     * Every row except the global switch reads isPushEnabled for its enabled state, so all of them
     * are rebound.
     */
    fun setPushEnabled(isOptedIn: Boolean) {
        batchHelper.setOptedIn(isOptedIn)
        filterIndexed { it !is Item.ToggleItem.GlobalSwitchItem }.forEach { notifyItemChanged(it.first) }
    }

    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Item?)
    }

    private inner class SwitchViewHolder(private val binding: NotificationSwitchItemBinding) :
        BaseViewHolder(binding.root) {
        /**
         * True while bind sets isChecked, so that programmatic change does not loop back into
         * applyCheckedChange.
         */
        private var isBinding = false

        init {
            binding.root.setOnCheckedChangeListener { _, isChecked ->
                if (!isBinding) applyCheckedChange(bindingAdapterPosition, isChecked)
            }
            // Clic sur la ligne : traité seulement pour une rubrique hors
            // connexion ou abonnement.
            binding.root.setOnClickListener { applyRowClick(bindingAdapterPosition) }
        }

        override fun bind(item: Item?) {
            val toggleItem = item as? Item.ToggleItem ?: return
            isBinding = true
            with(binding.root) {
                text = toggleItem.title
                when (toggleItem) {
                    is Item.ToggleItem.GlobalSwitchItem -> {
                        // Shown as on only when push is enabled and, on API 26 and up, system
                        // notifications are allowed.
                        isChecked = isPushEnabled && isSystemNotificationsEnabled
                    }

                    is Item.ToggleItem.ReceiveAllItem -> {
                        isChecked = isOptedIn
                        // Greyed out while push is off, and left in its stored state.
                        isEnabled = isPushEnabled
                    }

                    is Item.ToggleItem.SectionItem -> {
                        // Coché si « tout recevoir » est actif ; sinon l'opt-in
                        // Batch de la rubrique ne compte que pour un utilisateur
                        // connecté ou abonné.
                        isChecked = if (isOptedIn) {
                            true
                        } else {
                            isLoggedInOrSubscriber() && batchHelper.hasOptinTag(toggleItem.section.path)
                        }
                        isEnabled = isPushEnabled
                    }
                }
            }
            isBinding = false
        }
    }

    private inner class SystemStatusViewHolder(private val binding: NotificationSystemItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Item?) {
            if (item !is Item.SystemSettingsItem) return
            // The label reflects the value cached by populateItems, not a live query.
            binding.root.text = if (isSystemNotificationsEnabled) {
                context.getString(R.string.notifications_system_enabled_label)
            } else {
                context.getString(R.string.notifications_system_disabled_label)
            }
            binding.root.isEnabled = isPushEnabled

            // The click handler is attached only while system notifications are off. Clicking
            // opens this app's notification settings and finishes the activity.
            if (!isSystemNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.root.setOnClickListener {
                    context.startIntentSafely(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                    (context as NotificationsActivity).finish()
                }
            }
        }
    }

    private inner class TitleViewHolder(private val binding: NotificationSectionItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Item?) {
            if (item !is Item.TitleItem) return
            binding.root.text = item.title
            // Title rows are greyed out along with the switches when push is off.
            binding.root.isEnabled = isPushEnabled
        }
    }
}
