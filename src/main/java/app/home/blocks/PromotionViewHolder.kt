/*
 * Binds a subscription promotion block with a themed background, two text lines and an action
 * button. Tapping the button sends a click.action analytics event built from the block's tracking
 * fields. It then opens the first supported link among the block's links.
 */
package app.home.blocks

import app.home.blocks.TopicAdapter.Item
import app.home.blocks.TopicAdapter.ItemViewHolder
import android.view.View
import app.binding.PromotionClubaboSmallItemBinding
import app.helpers.ColorHelper
import app.helpers.isDarkTheme
import app.helpers.openFirstSupportedLink
import analytics.AnalyticsDispatcher
import fr.alrimex.edito.logic.home.entity.BlockItem

class PromotionViewHolder(private val binding: PromotionClubaboSmallItemBinding) : ItemViewHolder(
    binding.root
) {
    override fun bind(item: Item?) {
        (item as? Item.BlockModel)?.blockItem?.let { blockItem ->
            if (blockItem is BlockItem.Promotion) {
                val context = binding.root.context
                // The dark or light background string is picked by theme. When parsing yields
                // null, the background set earlier is kept.
                val color = ColorHelper.parseColorOrNull(if (context.resources.isDarkTheme()) blockItem.backgroundColorDark else blockItem.backgroundColorLight)
                if (null != color) {
                    binding.root.setBackgroundColor(color)
                }

                binding.promotionClubaboSmallTitle.text = blockItem.text1
                binding.promotionClubaboSmallText2.text = blockItem.text2
                binding.promotionClubaboSmallButton.text = blockItem.buttonText
                binding.promotionClubaboSmallButton.setOnClickListener { onActionClick(this, blockItem, it) }
            }
        }
    }

    /**
     * The first and second chapter values are fixed, and only the third chapter and the click
     * value vary per block.
     */
    private fun trackAction(clickAction: String, clickChapter3: String) {
        val properties = emptyMap<String, String>() +
            ("click_chapter1" to "transverse") +
            ("click_chapter2" to "in_feed") +
            ("click_chapter3" to clickChapter3) +
            ("click" to clickAction)
        AnalyticsDispatcher.trackEvent("click.action", properties)
    }

    private fun onActionClick(holder: PromotionViewHolder, item: BlockItem.Promotion, view: View) {
        // Missing tracking fields become empty strings, so the event always carries all four
        // properties.
        val clickAction: String = item.piano_click ?: ""
        val clickChapter3: String = item.piano_click_chapter3 ?: ""

        holder.trackAction(clickAction, clickChapter3)
        val context = holder.binding.root.context
        context.openFirstSupportedLink(item.links)
    }
}
