/*
 * Decodes a push opt-in and converts it, with its nested sections, into entities.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity
import kotlinx.serialization.Serializable

@Serializable
data class PushOptInDTO(
    val name: String? = null,
    val sections: List<SectionDTO>? = null,
) {
    fun toEntity(): PushOptInEntity {
        // Sections convert one by one, so any section missing a field throws too; an empty list is
        // accepted.
        return PushOptInEntity(
            name = name ?: throw DataIntegrityException(this),
            sections = sections?.map { it.toEntity() } ?: throw DataIntegrityException(this),
        )
    }
}
