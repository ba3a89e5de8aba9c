/*
 * Fills an advertising slot with a Taboola recommendation unit. The unit is built and fetched once
 * per adapter position and kept in the TopicAdapter cache, so later binds reuse it instead of
 * fetching again.
 */
package app.home.blocks

import app.home.blocks.TopicAdapter.Item
import app.home.blocks.TopicAdapter.ItemViewHolder
import android.content.Context
import android.view.ViewGroup
import app.binding.AdvertisingTaboolaItemBinding
import app.helpers.TaboolaUnitFactory
import app.helpers.isNightMode
import fr.alrimex.edito.logic.home.entity.BlockItem

class TaboolaViewHolder(
    private val binding: AdvertisingTaboolaItemBinding,
    private val context: Context,
    private val adapter: TopicAdapter
) : ItemViewHolder(
    binding.root
) {
    override fun bind(item: Item?) {
        (item as? Item.BlockModel)?.blockItem?.let { blockItem ->
            if (blockItem is BlockItem.Advertising) {
                // Reuse the unit already loaded for this position
                if (adapter.getCachedView(absoluteAdapterPosition) != null) {
                    binding.root.removeAllViews()
                    val cachedView = adapter.getCachedView(absoluteAdapterPosition)
                    (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
                    binding.root.addView(cachedView)
                } else {
                    // The theme is read only when the unit is built, so a cached unit keeps the
                    // mode it was created with.
                    val mode = if (context.resources.isNightMode()) "thumbs-home-1x2darkmode" else "thumbs-home-1x2"
                    val taboolaUnit = TaboolaUnitFactory.buildUnit(context, "home", "Below Homepage Thumbnails", mode, 2, "home")
                    binding.root.removeAllViews()
                    binding.root.addView(taboolaUnit)
                    taboolaUnit.setTargetType("mix")
                    taboolaUnit.fetchContent()
                    adapter.cacheView(absoluteAdapterPosition, taboolaUnit)
                }
            }
        }
    }
}
