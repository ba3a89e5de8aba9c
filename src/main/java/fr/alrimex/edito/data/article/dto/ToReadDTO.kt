/*
 * Holds an article summary decoded from JSON with snake_case keys; every field defaults to null,
 * so missing keys still decode. toRelatedArticle checks the required fields and then maps the DTO
 * to ArticleEntity.RelatedArticle.
 */
package fr.alrimex.edito.data.article.dto

import app.helpers.isActive
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToReadDTO(
    @SerialName("article_id") private val articleId: String? = null,
    @SerialName("title") private val title: String? = null,
    @SerialName("free") private val free: Int? = null,
    @SerialName("format") private val format: String? = null,
    @SerialName("topic") private val topic: String? = null,
    @SerialName("head_content") private val headContent: String? = null,
    @SerialName("comments_count") private val commentsCount: Int? = null,
    @SerialName("picture_url") private val pictureUrl: String? = null,
    @SerialName("picture_legend") private val pictureLegend: String? = null,
    @SerialName("picture_credit") private val pictureCredit: String? = null
) {

    @Throws(DataIntegrityException::class)
    fun toRelatedArticle(): ArticleEntity.RelatedArticle {

        // Blank or missing id, title, head content or topic, or a missing comment count, rejects
        // the whole DTO; passing this check lets smart casts hand these values on as non-null.
        if (articleId.isNullOrBlank() || title.isNullOrBlank() || headContent.isNullOrBlank() || commentsCount == null || topic.isNullOrBlank()) {
            throw DataIntegrityException(this)
        }

        // A missing free flag becomes false and a missing picture URL becomes an empty string;
        // format goes to parse as is, possibly null.
        return ArticleEntity.RelatedArticle(
            articleId = articleId,
            title = title,
            free = free?.let { isActive(it) } ?: false,
            text = headContent,
            format = ArticleEntity.Format.parse(format),
            commentsCount = commentsCount,
            pictureUrl = pictureUrl ?: "",
            pictureLegend = pictureLegend,
            pictureCredit = pictureCredit,
            topicName = topic
        )
    }
}
