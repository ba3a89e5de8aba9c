/*
 * Holds a promotion as decoded by kotlinx.serialization, with every field optional, and turns it
 * into a PromotionEntity only when all eight values are present.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.PromotionEntity
import kotlinx.serialization.Serializable

@Serializable
data class PromotionDTO(
    val name: String? = null,
    val position: String? = null,
    val list: String? = null,
    val link: String? = null,
    val visibility: String? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null
) {
    /**
     * Fields are checked in declaration order, so the first null one stops the conversion with a
     * DataIntegrityException that is given this whole DTO; no partial entity is ever built.
     */
    fun toEntity(): PromotionEntity {
        return PromotionEntity(
            name = name ?: throw DataIntegrityException(this),
            position = position ?: throw DataIntegrityException(this),
            list = list ?: throw DataIntegrityException(this),
            link = link ?: throw DataIntegrityException(this),
            visibility = visibility ?: throw DataIntegrityException(this),
            title = title ?: throw DataIntegrityException(this),
            description = description ?: throw DataIntegrityException(this),
            image = image ?: throw DataIntegrityException(this)
        )
    }
}
