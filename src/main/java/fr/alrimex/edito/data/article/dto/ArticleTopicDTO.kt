package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A topic an article belongs to. code and label also tell a city topic ("TOP:COM:" code, label
 * with more than four ":"-separated parts) from the others.
 */
@Serializable
data class ArticleTopicDTO(
    @SerialName("topic_id")
    val topicId: String? = null,
    val name: String? = null,
    val path: String? = null,
    val url: String? = null,
    val type: String? = null,
    val code: String? = null,
    val label: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): ArticleEntity.Topic {
        if (topicId.isNullOrBlank() || name.isNullOrBlank() || path.isNullOrBlank() || url == null || type == null) {
            throw DataIntegrityException(this)
        }
        return ArticleEntity.Topic(topicId, name, path, url, type)
    }
}
