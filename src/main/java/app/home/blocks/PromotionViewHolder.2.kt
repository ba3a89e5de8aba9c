/*
 * Shows a small registration promotion from the feed. bind accepts only a BlockModel holding a
 * BlockItem.Promotion. It picks the dark or light background color by theme, fills the title,
 * second text and button label, and on a button tap sends an analytics click event before opening
 * the promotion's links.
 */
package app.home.blocks

import app.binding.PromotionRegisterSmallItemBinding
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.isDarkTheme
import analytics.AnalyticsDispatcher
import fr.alrimex.edito.logic.home.entity.BlockItem

class PromotionRegisterSmallViewHolder(private val binding: PromotionRegisterSmallItemBinding) : TopicAdapter.ItemViewHolder(binding.root) {

    override fun bind(item: TopicAdapter.Item?) {
        val blockItem = item as? TopicAdapter.Item.BlockModel ?: return
        val promotion = blockItem.blockItem as? BlockItem.Promotion ?: return
        val context = binding.root.context

        val backgroundColor = ColorHelper.parseColorOrNull(
            if (context.resources.isDarkTheme()) promotion.backgroundColorDark
            else promotion.backgroundColorLight
        )

        // If the color can't be parsed or is absent, the background is left unchanged, so a
        // recycled view keeps its previous color.
        backgroundColor?.let { binding.root.setBackgroundColor(it) }

        binding.promotionRegisterSmallTitle.text = promotion.text1
        binding.promotionRegisterSmallText2.text = promotion.text2
        binding.promotionRegisterSmallButton.text = promotion.buttonText
        binding.promotionRegisterSmallButton.setOnClickListener {
            // Missing tracking fields are sent as empty strings, not null.
            trackClick(promotion.piano_click.orEmpty(), promotion.piano_click_chapter3.orEmpty())
            DeepLinkNavigator.openFeedLinks(context, promotion.links)
        }
    }

    private fun trackClick(click: String, chapter3: String) {
        // The first two chapters are fixed values; only chapter3 and click come from the
        // promotion.
        AnalyticsDispatcher.trackEvent(
            "click.action",
            mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "in_feed",
                "click_chapter3" to chapter3,
                "click" to click,
            )
        )
    }
}
