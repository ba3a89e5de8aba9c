/*
 * Renders a Promotion block as a medium promotional card. The card has a theme-dependent
 * background colour, three lines of text with price templates applied, and a subscribe button. A
 * click on the button first sends a click.action analytics event built from the block's tracking
 * fields. It then opens the block's links, with a topic page resolved from section and the
 * holder's adapter position. section is stored at construction and used only when a click happens.
 */
package app.home.blocks

import android.view.View
import app.binding.PromotionMediumItemBinding
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.SubscriptionManager
import app.helpers.isDarkTheme
import analytics.AnalyticsDispatcher
import analytics2.PianoAnalyticsTracker
import fr.alrimex.edito.logic.home.entity.BlockItem

class PromotionViewHolder4(
    private val binding: PromotionMediumItemBinding,
    private val section: String?,
) : TopicAdapter.ItemViewHolder(binding.root) {

    private fun onPromotionClick(block: BlockItem.Promotion, view: View) {
        // Null tracking fields become empty strings, so every value in the event map is a String.
        val click = block.piano_click.orEmpty()
        val clickChapter3 = block.piano_click_chapter3.orEmpty()
        trackClick(click, clickChapter3)
        DeepLinkNavigator.openFeedLinks(
            context = binding.root.context,
            links = block.links,
            baseStringEvent = PianoAnalyticsTracker().resolveTopicPage(section),
            position = absoluteAdapterPosition,
        )
    }

    private fun trackClick(click: String, clickChapter3: String) {
        // Only chapter3 and click vary per block; the first two chapters are fixed for every
        // promotion.
        val chapter1 = "transverse"
        val chapter2 = "in_feed"
        val chapter3 = clickChapter3
        // Each plus builds a new map, giving exactly four keys: click_chapter1, click_chapter2,
        // click_chapter3 and click.
        AnalyticsDispatcher.trackEvent(
            "click.action",
            emptyMap<String, String>() +
                    ("click_chapter1" to chapter1) +
                    ("click_chapter2" to chapter2) +
                    ("click_chapter3" to chapter3) +
                    ("click" to click),
        )
    }

    override fun bind(blockState: TopicAdapter.Item?) {
        val item =
            (blockState as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.Promotion
                ?: return
        val resources = binding.root.context.resources
        val colorString = if (resources.isDarkTheme()) {
            item.backgroundColorDark
        } else {
            item.backgroundColorLight
        }
        // When this yields null, the background keeps whatever colour it already had.
        val color = ColorHelper.parseColorOrNull(colorString)
        color?.let { binding.root.setBackgroundColor(it.toInt()) }
        binding.promotionMediumTitle.text = item.text1
        binding.promotionMediumText2.text = item.text2
        // A null text3 leaves the price empty. Price text uses forSubscriber false, while the
        // button text below uses true.
        val price = item.text3?.let { text3 ->
            SubscriptionManager.applyPriceTemplate(
                value = text3,
                context = binding.root.context,
                forSubscriber = false
            )
        }.orEmpty()
        binding.promotionMediumPrice.text = price
        // A null buttonText leaves the button's visibility and text as the previous bind set them.
        // A template result of "" hides the button.
        item.buttonText?.let { buttonText ->
            val formattedButtonText = SubscriptionManager.applyPriceTemplate(
                value = buttonText,
                context = binding.root.context,
                forSubscriber = true
            )
            if (formattedButtonText == "") {
                binding.promotionMediumSubscribeButton.visibility = View.GONE
            } else {
                binding.promotionMediumSubscribeButton.visibility = View.VISIBLE
                binding.promotionMediumSubscribeButton.text = formattedButtonText
            }
        }
        // The listener is set even when the button is hidden, and it captures this bind's item.
        binding.promotionMediumSubscribeButton.setOnClickListener {
            onPromotionClick(item, it)
        }
    }
}
