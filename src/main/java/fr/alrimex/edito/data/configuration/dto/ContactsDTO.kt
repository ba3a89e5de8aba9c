/*
 * Carries the marketing, tech and desk contact strings, each nullable so missing keys still
 * decode. toEntity throws DataIntegrityException, built with this DTO, unless all three are
 * present.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ContactsEntity
import kotlinx.serialization.Serializable

@Serializable
data class ContactsDTO(
    val marketing: String? = null,
    val tech: String? = null,
    val desk: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): ContactsEntity {
        if (marketing == null || tech == null || desk == null) throw DataIntegrityException(this)
        return ContactsEntity(marketing, tech, desk)
    }
}
