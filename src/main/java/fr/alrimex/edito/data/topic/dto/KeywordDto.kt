/*
 * Converts a deserialized keyword into a search-topic keyword entity, rejecting it when id or text
 * is null.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.serialization.Serializable

@Serializable
data class KeywordDto(
    val id: String? = null,
    val text: String? = null,
    val uri: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toSearchTopicKeyword() : SearchTopicResultEntity.KeywordEntity {
        // Only null is rejected here, so empty strings pass.
        if(id == null || text == null)
            throw DataIntegrityException(this)
        // The id doubles as topicPath, and uri is not carried over.
        return SearchTopicResultEntity.KeywordEntity(
            id = id,
            text = text,
            topicPath = id
        )
    }
}
