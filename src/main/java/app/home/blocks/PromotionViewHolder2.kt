/*
 * Binds a promotion block with a themed background, a title, up to four bulleted text lines, an
 * optional image and an optional button. bind picks light or dark colours from the current theme
 * and parses the optional bulletStyle HTML once. That parsed text is reused as the marker for
 * every bullet line. Clicks on the image or the button both call trackPromotionClick, which sends
 * a click.action event. Both then open the promotion's links through DeepLinkNavigator, passing
 * the topic page resolved from trackerContext and the holder's adapter position.
 */
package app.home.blocks

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import analytics.AnalyticsDispatcher
import analytics2.PianoAnalyticsTracker
import app.binding.PromotionCustomItemBinding
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.isDarkTheme
import app.helpers.loadImage
import fr.alrimex.edito.logic.home.entity.BlockItem

/**
 * trackerContext defaults to null and is passed to resolveTopicPage on every bind.
 */
class PromotionViewHolder2(
    private val binding: PromotionCustomItemBinding,
    private val trackerContext: String? = null
    ) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * The first two chapters are fixed. Only the click name and the third chapter vary, and
     * callers send missing values as empty strings.
     */
    private fun trackPromotionClick(click: String, chapter3: String) {
        AnalyticsDispatcher.trackEvent(
            "click.action",
            mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "in_feed",
                "click_chapter3" to chapter3,
                "click" to click
            )
        )
    }

    override fun bind(state: TopicAdapter.Item?) {
        val promotion = (state as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.Promotion ?: return

        val context = binding.root.context
        // Resolved at bind time and captured by the click listeners below, so a click reports the
        // page from the latest bind.
        val topicPage = PianoAnalyticsTracker().resolveTopicPage(trackerContext)

        // When parseColorOrNull returns null, the root keeps whatever background colour it already
        // had.
        ColorHelper.instance.parseColorOrNull(
            if (context.resources.isDarkTheme()) promotion.backgroundColorDark else promotion.backgroundColorLight
        )?.let { binding.root.setBackgroundColor(it) }

        // Bullet text handling
        val spannedBullet: Spanned? = promotion.bulletStyle?.let { style ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and above use the overload that takes flags; older versions use the
                // deprecated single-argument form.
                Html.fromHtml(style, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(style)
            }
        }

        // Titles and texts
        if (!promotion.text1.isNullOrBlank()) {
            // Each view is shown when its text is present and hidden otherwise.
            binding.promotionCustomTitle.visibility = View.VISIBLE
            binding.promotionCustomTitle.text = promotion.text1
        } else {
            binding.promotionCustomTitle.visibility = View.GONE
        }

        // text2 to text5 feed the views numbered 1 to 4. Each text view and its bullet are shown
        // or hidden together.
        if (!promotion.text2.isNullOrBlank()) {
            binding.promotionCustomText1.visibility = View.VISIBLE
            binding.promotionCustomBullet1.visibility = View.VISIBLE
            binding.promotionCustomText1.text = promotion.text2
            // With a missing or blank bulletStyle the bullet view is still shown and keeps its
            // current text.
            if (!spannedBullet.isNullOrBlank()) binding.promotionCustomBullet1.text = spannedBullet
        } else {
            binding.promotionCustomText1.visibility = View.GONE
            binding.promotionCustomBullet1.visibility = View.GONE
        }

        if (!promotion.text3.isNullOrBlank()) {
            binding.promotionCustomText2.visibility = View.VISIBLE
            binding.promotionCustomBullet2.visibility = View.VISIBLE
            binding.promotionCustomText2.text = promotion.text3
            if (!spannedBullet.isNullOrBlank()) binding.promotionCustomBullet2.text = spannedBullet
        } else {
            binding.promotionCustomText2.visibility = View.GONE
            binding.promotionCustomBullet2.visibility = View.GONE
        }

        if (!promotion.text4.isNullOrBlank()) {
            binding.promotionCustomText3.visibility = View.VISIBLE
            binding.promotionCustomBullet3.visibility = View.VISIBLE
            binding.promotionCustomText3.text = promotion.text4
            if (!spannedBullet.isNullOrBlank()) binding.promotionCustomBullet3.text = spannedBullet
        } else {
            binding.promotionCustomText3.visibility = View.GONE
            binding.promotionCustomBullet3.visibility = View.GONE
        }

        if (!promotion.text5.isNullOrBlank()) {
            binding.promotionCustomText4.visibility = View.VISIBLE
            binding.promotionCustomBullet4.visibility = View.VISIBLE
            binding.promotionCustomText4.text = promotion.text5
            if (!spannedBullet.isNullOrBlank()) binding.promotionCustomBullet4.text = spannedBullet
        } else {
            binding.promotionCustomText4.visibility = View.GONE
            binding.promotionCustomBullet4.visibility = View.GONE
        }

        // Image handling
        if (!promotion.image.isNullOrBlank()) {
            binding.promotionCustomImage.visibility = View.VISIBLE
            binding.promotionCustomImage.loadImage(promotion.image)
            // imageLink only decides whether the image is clickable. The click itself opens
            // promotion.links, the same target as the button.
            if (promotion.imageLink != null) {
                binding.promotionCustomImage.setOnClickListener {
                    trackPromotionClick(promotion.piano_click ?: "", promotion.piano_click_chapter3 ?: "")
                    DeepLinkNavigator.openFeedLinks(
                        context,
                        promotion.links,
                        topicPage,
                        absoluteAdapterPosition
                    )
                }
            } else {
                // Removing the listener stops a recycled image from opening an earlier promotion's
                // links.
                binding.promotionCustomImage.setOnClickListener(null)
            }
        } else {
            binding.promotionCustomImage.visibility = View.GONE
        }

        // Button handling
        if (!promotion.buttonText.isNullOrBlank()) {
            binding.promotionCustomButton.visibility = View.VISIBLE
            binding.promotionCustomButton.text = promotion.buttonText
            binding.promotionCustomButton.setOnClickListener {
                trackPromotionClick(promotion.piano_click ?: "", promotion.piano_click_chapter3 ?: "")
                DeepLinkNavigator.openFeedLinks(
                    context,
                    promotion.links,
                    topicPage,
                    absoluteAdapterPosition
                )
            }

            // Button colours follow the same theme choice as the background and are applied only
            // when parseColorOrNull returns a value.
            ColorHelper.instance.parseColorOrNull(
                if (context.resources.isDarkTheme()) promotion.buttonColorDark else promotion.buttonColorLight
            )?.let { binding.promotionCustomButton.setBackgroundColor(it) }

            ColorHelper.instance.parseColorOrNull(
                if (context.resources.isDarkTheme()) promotion.buttonTextColorDark else promotion.buttonTextColorLight
            )?.let { binding.promotionCustomButton.setTextColor(it) }

        } else {
            binding.promotionCustomButton.visibility = View.GONE
        }
    }
}
