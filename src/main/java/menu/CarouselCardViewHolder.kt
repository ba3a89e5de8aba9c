/*
 * Renders one carousel card from a MenuCarouselItemEntity and, on tap, passes the entity's links
 * to the callback supplied by CarouselAdapter, then logs a navigation click.
 */
package menu

import android.widget.ImageView
import analytics.AnalyticsDispatcher
import app.binding.MenuCarouselItemBinding
import app.helpers.loadImage
import app.helpers.toSlug
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity

class CarouselCardViewHolder(
    private val binding: MenuCarouselItemBinding,
    private val onClick: (List<String>) -> Unit,
) : CarouselAdapter.CarouselViewHolder(binding.root) {

    override fun bind(entity: MenuCarouselItemEntity?) {
        // A null entity leaves a recycled card showing its earlier content and listener.
        entity ?: return
        with(binding) {
            carouselTitle.text = entity.name
            carouselText.text = entity.subtext
            carouselImage.loadImage(entity.picture, ImageView.ScaleType.CENTER_CROP)
        }

        // The listener captures this bind's entity, so a rebind replaces it; the slug of the name
        // fills both click_chapter3 and click.
        binding.root.setOnClickListener {
            onClick(entity.links)
            AnalyticsDispatcher.instance.trackEvent(
                "click.navigation", mapOf(
                    "click_chapter1" to "transverse",
                    "click_chapter2" to "tab_bar_menu",
                    "click_chapter3" to entity.name.toSlug(),
                    "click" to entity.name.toSlug(),
                )
            )
        }
    }
}
