/*
 * Binds a promotion block: a background color, two texts and a subscribe button whose tap logs an
 * analytics event and opens the block's links. The topic passed at construction decides the first
 * analytics chapter sent with the links.
 */
package app.home.blocks

import analytics.AnalyticsDispatcher
import analytics2.PianoAnalyticsTracker
import app.binding.PromotionLargeItemBinding
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.isDarkTheme
import app.helpers.SubscriptionManager
import fr.alrimex.edito.logic.home.entity.BlockItem

class PromotionViewHolder3(private val binding: PromotionLargeItemBinding, private val topic: String?) : TopicAdapter.ItemViewHolder(binding.root) {

    private fun trackPromotionClick(click: String, clickChapter3: String) {
        AnalyticsDispatcher.trackEvent(
            "click.action", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "in_feed",
                "click_chapter3" to clickChapter3,
                "click" to click,
            )
        )
    }

    override fun bind(state: TopicAdapter.Item?) {
        val promotionItem = (state as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.Promotion ?: return
        // The dark or light background is chosen by theme; if parseColorOrNull returns null, the
        // background is left as it was.
        with(binding.root.context.resources) {
            ColorHelper.parseColorOrNull(
                if (this.isDarkTheme()) promotionItem.backgroundColorDark else promotionItem.backgroundColorLight)?.let { color ->
                binding.root.setBackgroundColor(color.toInt())
            }
        }
        with(binding.promotionLargeTitle) {
            text = promotionItem.text1
        }
        with(binding.promotionLargeText) {
            text = promotionItem.text2
        }
        // The price template is applied only to a non-null button text; otherwise the button keeps
        // its current label.
        promotionItem.buttonText?.let { buttonText ->
            with(binding.promotionLargeSubscribeButton) {
                text = SubscriptionManager.applyPriceTemplate(buttonText, binding.root.context, false)
            }
        }
        with(binding.promotionLargeSubscribeButton) {
            setOnClickListener {
                val pianoClickChapter1 = PianoAnalyticsTracker().resolveTopicPage(topic)
                // Missing click labels are sent as empty strings rather than skipped; the holder's
                // absolute adapter position, read at tap time, goes with the links.
                trackPromotionClick(promotionItem.piano_click ?: "", promotionItem.piano_click_chapter3 ?: "")
                DeepLinkNavigator.openFeedLinks(binding.root.context, promotionItem.links, pianoClickChapter1, absoluteAdapterPosition)
            }
        }
    }
}
