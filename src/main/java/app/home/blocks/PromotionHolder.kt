/*
 * Renders the newspaper promotion block. It picks a light or dark background by theme, fills the
 * text, the button label and today's date, and loads the optional cover image. The button first
 * logs an analytics event and then opens the first link the device can handle. Items that are not
 * promotions are ignored.
 */
package app.home.blocks

import android.widget.Toast
import app.binding.NewspaperItemBinding
import app.helpers.ColorHelper
import app.helpers.openFirstSupportedLink
import app.helpers.formatFullDate
import app.helpers.isDarkTheme
import app.helpers.loadImage
import analytics.AnalyticsDispatcher
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.home.entity.BlockItem
import java.time.Instant

/**
 * Affiche un bloc de promotion du journal
 */
class PromotionHolder(private val binding: NewspaperItemBinding) : TopicAdapter.ItemViewHolder(binding.root) {
    override fun bind(item: TopicAdapter.Item?) {
        val model = item as? TopicAdapter.Item.BlockModel
        val promotion = model?.blockItem as? BlockItem.Promotion ?: return

        val context = binding.root.context
        val resources = context.resources
        val backgroundColor = if (resources.isDarkTheme()) promotion.backgroundColorDark else promotion.backgroundColorLight
        // When no colour parses, the previous background stays, and on a recycled view that can be
        // another block's background.
        ColorHelper.instance.parseColorOrNull(backgroundColor)?.let {
            binding.root.setBackgroundColor(it)
        }
        binding.text.text = promotion.text1
        binding.button.text = promotion.buttonText
        // Shows the current date at bind time, not a date taken from the promotion.
        binding.date.text = Instant.now().formatFullDate()
        binding.button.setOnClickListener {

            val properties = emptyMap<String, String>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "in_feed") +
                ("click_chapter3" to "ejournal") +
                ("click" to "ejournal")
            AnalyticsDispatcher.trackEvent("click.action",properties)

            // The event is sent before the link is opened. A toast reports when no link could be
            // opened.
            if (!context.openFirstSupportedLink(promotion.links))
                Toast.makeText(context, R.string.error_default, Toast.LENGTH_LONG).show()
        }
        promotion.image?.let { image -> binding.newspaperImage.loadImage(image) }
    }
}
