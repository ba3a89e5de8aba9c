/*
 * Shows newsletter opt-ins as a flat list of section headers, each followed by that section's
 * switches, and reports switch changes to the caller and to analytics. updateSections stores the
 * user and rebuilds the items, so it must run before any switch row is bound, because
 * SwitchViewHolder reads the user to decide whether the switch is checked. getItemViewType and
 * onCreateViewHolder map each item's viewType to a holder, and anything unknown gets an empty
 * view. A toggled switch goes through onItemSwitched, which looks the item up again by its adapter
 * position.
 */
package newsletters

import analytics.AnalyticsDispatcher
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewslettersSectionItemBinding
import app.binding.NewslettersSwitchItemBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import recycler.ItemListAdapter

class NewsletterOptInAdapter(
    context: Context,
    private val onSwitchChange: (key: String, isEnabled: Boolean) -> Unit,
) : ItemListAdapter<NewsletterOptInAdapter.Item, NewsletterOptInAdapter.BaseViewHolder>(context) {
    companion object {}

    /**
     * viewType 1 is an opt-in switch row and 2 is a section header; onCreateViewHolder switches on
     * these same numbers. enabled comes from the entity's isVisible().
     */
    sealed class Item(val viewType: Int, val title: String, val enabled: Boolean) {
        class OptInItem(title: String, val section: NewsletterOptInEntity, enabled: Boolean) : Item(1, title, enabled)
        class SectionHeaderItem(title: String, enabled: Boolean) : Item(2, title, enabled)
    }

    /**
     * This is read while binding switch rows, so binding before updateSections throws.
     */
    private lateinit var user: UserEntity

    /**
     * Flattens the sections in order, each header followed by its opt-ins. Two sections with two
     * and one opt-ins give five items: header, opt-in, opt-in, header, opt-in.
     */
    fun updateSections(optinSections: List<NewsletterOptinSectionEntity>, userEntity: UserEntity) {
        this.user = userEntity
        replaceAll(
            optinSections
                .map { section ->
                    listOf(Item.SectionHeaderItem(section.name ?: "", section.isVisible())) +
                        section.optins.map { optin ->
                            val isOptInValue = user.optinNewsletters?.contains(optin.code) ?: false
                            // Sends one opt-in or opt-out analytics event for each opt-in, based
                            // on the user's current subscriptions, every time the list is rebuilt.
                            if (isOptInValue) {
                                AnalyticsDispatcher.onNewsletterOptIn(optin)
                            } else {
                                AnalyticsDispatcher.onNewsletterOptOut(optin)
                            }
                            Item.OptInItem(optin.label, optin, optin.isVisible())
                        }
                }
                .flatten(),
        )
    }

    /**
     * A missing item gives -1, which onCreateViewHolder turns into an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType ?: -1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            1 ->
                SwitchViewHolder(
                    NewslettersSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            2 ->
                TextViewHolder(
                    NewslettersSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            else -> EmptyViewHolder(View(context))
        }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Item?)
    }

    private inner class SwitchViewHolder(private val binding: NewslettersSwitchItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: Item?) {
            // The checked state is not stored on the item. It is read from the user's subscription
            // codes on every bind.
            if (item is Item.OptInItem) {
                binding.root.text = item.section.label
                binding.root.isEnabled = item.enabled
                // The listener is removed first so that setting isChecked on a recycled view
                // doesn't fire onItemSwitched for the row it showed before.
                binding.root.setOnCheckedChangeListener(null)
                binding.root.isChecked = user.optinNewsletters?.contains(item.section.code) ?: false
                binding.root.setOnCheckedChangeListener { _, isChecked ->
                    this@NewsletterOptInAdapter.onItemSwitched(bindingAdapterPosition, isChecked)
                }
            }
        }
    }

    private inner class TextViewHolder(private val binding: NewslettersSectionItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: Item?) {
            if (item != null) {
                binding.root.text = item.title

                // Enabled headers have no icon. Disabled ones show a lock drawable at the start,
                // and the null call clears that icon when the view is reused.
                if (item.enabled) {
                    binding.root.setCompoundDrawables(null, null, null, null)
                } else {
                    binding.root.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_premium, 0, 0, 0)
                }
            }
        }
    }

    private inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(item: Item?) {
            // Do nothing
        }
    }

    /**
     * Looks the item up by position. If it is not an opt-in row, nothing is passed to
     * onSwitchChange and no analytics event is sent.
     */
    private fun onItemSwitched(position: Int, isChecked: Boolean) {
        (getItem(position) as? Item.OptInItem)?.let { item ->
            onSwitchChange(item.section.code, isChecked)

            if (isChecked) {
                AnalyticsDispatcher.onNewsletterOptIn(item.section)
            } else {
                AnalyticsDispatcher.onNewsletterOptOut(item.section)
            }
        }
    }
}
