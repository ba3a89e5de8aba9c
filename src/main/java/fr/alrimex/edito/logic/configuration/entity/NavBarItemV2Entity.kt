/*
 * Holds the navigation bar topics for one page type plus optional light and dark images,
 * serializable through both kotlinx.serialization and Java serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import kotlinx.serialization.Serializable

@Serializable
data class NavBarItemV2Entity(
    val id: String,
    val image: String?,
    val darkImage: String?,
    var navbarItems: List<CustomizationTopicEntity>
) : java.io.Serializable {
    companion object {
        /**
         * Upgrades older entries into the DEFAULT page, converting each through
         * toCustomizationTopic and keeping their order.
         */
        fun fromItems(items: List<NavBarItemEntity>) = NavBarItemV2Entity(
            PageType.DEFAULT.id,
            null,
            null,
            items.map { it.toCustomizationTopic() }
        )
    }

    enum class PageType(val id: String) {
        DEFAULT("DEFAULT"),
        PAID_ARTICLE_DETAIL("PAID_ARTICLES_DETAIL")
    }
}
