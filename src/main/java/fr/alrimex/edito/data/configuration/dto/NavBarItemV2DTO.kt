package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import kotlinx.serialization.Serializable

/**
 * A navigation bar page ("DEFAULT" or "PAID_ARTICLES_DETAIL") with its own items. id is required;
 * if any item fails its conversion, the whole page fails.
 */
@Serializable
data class NavBarItemV2DTO(
    val id: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val items: List<NavBarItemDTO>? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): NavBarItemV2Entity {
        if (id == null) throw DataIntegrityException(this)
        return NavBarItemV2Entity(id, image, darkImage, items?.map { it.toCustomizationTopic() } ?: listOf())
    }
}
