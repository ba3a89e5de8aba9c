/*
 * Decodes one section's label and path and converts them into a SectionEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.SectionEntity
import kotlinx.serialization.Serializable

@Serializable
data class SectionDTO(
    val label: String? = null,
    val path: String? = null,
) {
    /**
     * Throws DataIntegrityException with this DTO if either label or path is null; empty strings
     * pass unchecked.
     */
    fun toEntity(): SectionEntity {
        return SectionEntity(
            label = label ?: throw DataIntegrityException(this),
            path = path ?: throw DataIntegrityException(this)
        )
    }
}
