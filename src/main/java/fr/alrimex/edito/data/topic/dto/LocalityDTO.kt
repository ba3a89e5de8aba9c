/*
 * Maps a decoded locality, whose fields may all be absent, to a LocalityEntity, and throws
 * DataIntegrityException unless id and text are non-blank and insee is exactly five characters.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.serialization.Serializable

@Serializable
internal data class LocalityDTO(
    val id: String? = null,
    val insee: String? = null,
    val text: String? = null,
    val uri: String? = null,
) {

    fun toEntity(): SearchTopicResultEntity.LocalityEntity {
        // A null field makes its comparison false, so missing text or a four-character insee
        // throws.
        return if (id?.isNotBlank() == true
            && insee?.isNotBlank() == true
            && insee.length == 5
            && text?.isNotBlank() == true
        ) {
            // The id is passed twice: once as the id and once in place of the uri
            SearchTopicResultEntity.LocalityEntity(
                id,
                text,
                id,
                insee
            )
        } else {
            throw DataIntegrityException(this)
        }
    }
}
