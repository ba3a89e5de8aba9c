/*
 * Maps a serialized theme record with optional fields onto a search-result theme entity, throwing
 * when its id or text is missing.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.serialization.Serializable

@Serializable
data class ThemaDTO(
    private val id: String? = null,
    private val text: String? = null,
    private val uri: String? = null
) {

    fun toEntity(): SearchTopicResultEntity.ThemaEntity {
        if (id != null && text != null) {
            // The id fills both the first and third arguments.
            return SearchTopicResultEntity.ThemaEntity(id, text, id)
        } else {
            throw DataIntegrityException(this)
        }
    }
}
