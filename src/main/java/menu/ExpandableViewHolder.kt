/*
 * Shows a menu entry that owns visible sub-items as a title, a chevron and a nested list driven by
 * a MenuAdapter2. Tapping the chevron flips the expanded flag stored on the ExpandableItem itself,
 * so the state follows the item rather than the recycled view. Tapping the title sends the entry's
 * links to onClick and logs a navigation click. The nested adapter is built on first use and
 * reused across later binds of this holder.
 */
package menu

import android.content.Context
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsDispatcher
import app.binding.MenuCollapsibleItemBinding
import app.helpers.ColorHelper
import app.helpers.toSlug
import fr.airweb.alrimex.R

class ExpandableViewHolder(private val context: Context, private val binding: MenuCollapsibleItemBinding, private val onClick: (List<String>) -> Unit) :
    MenuAdapter.MenuViewHolder(binding.root) {

    /**
     * Lazy, so a holder whose binds never have sub-items never builds a MenuAdapter2.
     */
    private val adapter = lazy {
        MenuAdapter2(context, onClick)
    }

    override fun bind(item: MenuAdapter.MenuItem2?) {

        // Null or any other MenuItem2 subtype leaves the row untouched.
        item as? MenuAdapter.MenuItem2.ExpandableItem ?: return

        val menuItem = item.menuItem

        // The sub-item list is hidden while the flag is set
        fun setExpanded(expanded: Boolean) {
            binding.menuCollapsibleItemRecyclerView.isGone = expanded
            binding.menuCollapsibleItemIcon.setImageResource(if (expanded) R.drawable.ic_chevron_down else R.drawable.ic_chevron_up)
        }

        setExpanded(item.expanded)

        with(binding) {
            menuCollapsibleItemTitle.text = menuItem.name
            with(binding.menuCollapsibleItemRecyclerView) {
                // The nested list is wired up only when sub-items exist; with none, the layout
                // manager and adapter from an earlier bind stay in place.
                if (!menuItem.getVisibleMenuItems().isNullOrEmpty()) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@ExpandableViewHolder.adapter.value
                    this@ExpandableViewHolder.adapter.value.replaceAll(menuItem.getVisibleMenuItems()!!)
                }
            }
            menuCollapsibleItemIcon.setOnClickListener {
                item.expanded = !item.expanded
                setExpanded(item.expanded)
            }
            menuCollapsibleItemTitle.setOnClickListener {
                onClick(menuItem.links)
                AnalyticsDispatcher.instance.trackEvent(
                    "click.navigation", mapOf(
                        "click_chapter1" to "transverse",
                        "click_chapter2" to "tab_bar_menu",
                        "click_chapter3" to menuItem.name.toSlug(),
                        "click" to menuItem.name.toSlug(),
                    )
                )
            }

            // When parseColorOrNull gives null, the background from an earlier bind stays.
            ColorHelper.instance.parseColorOrNull(item.backgroundColor)?.let {
                binding.root.setBackgroundColor(it.toInt())
            }
        }
    }

}
