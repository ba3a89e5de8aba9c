/*
 * Turns a serialized live item, read under snake_case keys, into a LiveItemEntity. toEntity checks
 * the required fields first and throws DataIntegrityException holding the whole DTO on the first
 * missing or blank one, then converts the flags and dates.
 */
package fr.alrimex.edito.data.article.dto

import app.helpers.isActive
import app.time.parseInstant
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveItemDTO(
    @SerialName("article_id")
    val articleId: String? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("free")
    val free: Int? = null,
    @SerialName("creation_date")
    val creationDate: String? = null,
    @SerialName("update_date")
    val updateDate: String? = null,
    @SerialName("url")
    val url: String? = null,
    @SerialName("urgent")
    val urgent: Int? = null,
    @SerialName("topic")
    val topic: TopicDTO? = null
) {

    fun toEntity(): LiveItemEntity {

        // Checks run top to bottom, so a DTO lacking both articleId and title fails at the
        // articleId check; blank strings count as missing.
        val articleId = articleId?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)
        val itemId = itemId?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)
        val title = title?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)
        val creationDate = creationDate?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)
        val topic = topic ?: throw DataIntegrityException(this)
        val topicPath = topic.path?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)
        val topicName = topic.name?.takeIf { it.isNotBlank() } ?: throw DataIntegrityException(this)

        // updateDate is compared to creationDate as raw text before parsing and dropped when
        // equal; urgent is true only for exactly 1, so 2 or null give false; a null free gives
        // false.
        return LiveItemEntity(
            articleId = articleId,
            itemId = itemId,
            title = title,
            free = free?.let { isActive(it) }
                ?: false,
            creationDate = creationDate.parseInstant(),
            updateDate = if (updateDate == creationDate) null else updateDate?.let { it.parseInstant() },
            url = url,
            urgent = urgent == 1,
            topicPath = topicPath,
            topicName = topicName
        )
    }

    /**
     * Both fields may be absent in the payload, but toEntity requires each to be non-blank.
     */
    @Serializable
    data class TopicDTO(
        val path: String? = null,
        val name: String? = null,
    )

}
