/*
 * Converts a deserialized menu item, whose fields may all be absent, into a MenuItemV2Entity, and
 * throws DataIntegrityException carrying the DTO when a required field is missing.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import kotlinx.serialization.Serializable

@Serializable
data class MenuItemV2DTO(
    val id: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val showSubscribe: Boolean? = null,
    val items: List<MenuItemDTO>? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): MenuItemV2Entity {
        // Only id and showSubscribe are required; the other fields pass through as null, and a
        // missing items list becomes an empty list, so {id: "a", showSubscribe: true} yields an
        // entity with no children.
        return if ((id != null) && (showSubscribe != null)) {
            MenuItemV2Entity(
                id = id,
                image = image,
                darkImage = darkImage,
                backgroundColor = backgroundColor,
                backgroundDarkColor = backgroundDarkColor,
                showSubscribe = showSubscribe,
                items = items?.map { it.toEntity() } ?: listOf(),
            )
        } else {
            throw DataIntegrityException(this)
        }
    }
}
