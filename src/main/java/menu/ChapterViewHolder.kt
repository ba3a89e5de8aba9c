/*
 * Binds one sub-menu chapter row by showing the item's name and installing a tap listener. On tap,
 * onItemClicked passes the item's links to the supplied callback and then sends a click.navigation
 * analytics event.
 */
package menu

import analytics.AnalyticsDispatcher
import android.view.View
import app.binding.SubMenuItemBinding
import app.helpers.toSlug
import fr.alrimex.edito.logic.configuration.entity.DefaultMenuItemEntity

class ChapterViewHolder(
    private val binding: SubMenuItemBinding,
    private val onClick: (List<String>) -> Unit
) : MenuAdapter2.BaseMenuViewHolder(binding.root) {


    override fun bind(item : DefaultMenuItemEntity?) {
        // A null item shows an empty title.
        binding.title.text = item?.name ?: ""
        binding.root.setOnClickListener { v -> onItemClicked(this, item, v) }
    }

    private fun onItemClicked(holder: ChapterViewHolder, item: DefaultMenuItemEntity?, view: View) {

        // With a null item or null links, the tap does nothing: no callback and no event.
        val links = item?.links ?: return

        holder.onClick(links)

        val parentSlug = item.parentName?.toSlug()
        // click_chapter3 is the parent's slug when parentName is set, otherwise the item's own
        // slug, so a chapter without a parent reports its own name in both click and
        // click_chapter3.
        val clickSlug = parentSlug ?: item.name.toSlug()

        AnalyticsDispatcher.trackEvent(
            "click.navigation",
            mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "tab_bar_menu",
                "click" to item.name.toSlug(),
                "click_chapter3" to clickSlug
            )
        )
    }
}
