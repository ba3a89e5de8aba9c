/*
 * Converts article JSON payloads into domain entities. ArticleDTO is decoded by
 * kotlinx.serialization, with snake_case keys mapped through SerialName. Every field is nullable
 * with a null default, so absent keys decode to null rather than failing. toEntity builds a full
 * ArticleEntity and toSummaryEntity a lighter ArticleSummaryEntity. Both first check the required
 * fields and throw DataIntegrityException carrying the whole DTO, then parse dates, convert HTML
 * fields and map nested DTO lists through their own toEntity or toRelatedArticle methods.
 */
package fr.alrimex.edito.data.article.dto

import app.time.parseInstant
import fr.alrimex.edito.data.article.dto.ArticleComplementDTO.Companion.toVideoEntities
import extensions.toBoolean
import extensions.toHtml
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Holds one article as received and keeps no state beyond the decoded values, so either conversion
 * can be called repeatedly on the same instance.
 */
@Serializable
data class ArticleDTO(
    @SerialName(value = "article_id")
    val articleId: String? = null,
    val type: String? = null,
    val free: Int? = null,
    val title: String? = null,
    val icon: String? = null,
    val format: String? = null,
    @SerialName(value = "creation_date")
    val creationDate: String? = null,
    @SerialName(value = "update_date")
    val updateDate: String? = null,
    val url: String? = null,
    val author: String? = null,
    @SerialName(value = "head_content")
    val headContent: String? = null,
    @SerialName(value = "main_content")
    val mainContent: String? = null,
    @SerialName(value = "paywall_content")
    val paywallContent: String? = null,
    @SerialName(value = "comments_count")
    val commentsCount: Int? = null,
    @SerialName(value = "comments_status")
    val commentsStatus: Int? = null,
    val length: Int? = null,
    @SerialName(value = "moderation_kind")
    val moderationKind: String? = null,
    val source: String? = null,
    @SerialName(value = "xiti_xtpage")
    val xitiXtpage: String? = null,
    @SerialName(value = "xiti_xt_tags")
    val xitiXtTags: String? = null,
    val pictures: List<PictureDTO>? = null,
    val topics: List<ArticleTopicDTO>? = null,
    val toread: List<ToReadDTO>? = null,
    val dfp: ArticleDfpDTO? = null,
    val complements: List<ArticleComplementDTO>? = null,
    val tts_content: String? = null,
    val pa: Map<String, JsonElement?>? = null
) {
    fun toEntity(): ArticleEntity {
        // Passing this check lets Kotlin smart-cast the checked fields to non-null, which is why
        // they go to ArticleEntity without further handling; a blank title, url, body or creation
        // date fails just like a missing one.
        if (
            articleId == null ||
            title.isNullOrBlank() ||
            url.isNullOrBlank() ||
            mainContent.isNullOrBlank() ||
            creationDate.isNullOrBlank() ||
            commentsCount == null ||
            commentsStatus == null ||
            length == null
        ) throw DataIntegrityException(this)
        // An absent free flag makes isFree false.
        val isFree = free?.toBoolean() ?: false
        val format = ArticleEntity.Format.parse(format)
        val creationDate = creationDate.parseInstant()
        // Compares the raw strings, and this.creationDate is needed because the local creationDate
        // now holds the parsed value. An update date with the same text as the creation date, or
        // none at all, becomes null; the same moment written in two different formats would still
        // be kept as an update.
        val updateDate = if (this.updateDate == this.creationDate || this.updateDate == null) {
            null
        } else {
            this.updateDate.parseInstant()
        }
        val headContent = headContent.toHtml()
        val pContent = paywallContent?.toHtml()
        // Absent lists become empty lists, so the entity never receives null collections, and
        // mapped elements keep their received order.
        val pictures = pictures?.map { it.toEntity() } ?: listOf()
        val topics = topics?.map { it.toEntity() } ?: listOf()
        val toReads = toread?.map { it.toRelatedArticle() } ?: listOf()
        // The location lookup reads this.topics, the raw DTO topics that still carry code and
        // label, because the local topics already holds the mapped entities; the analytics map pa
        // is handed over as received.
        return ArticleEntity(
                id = articleId,
                free = isFree,
                title = title,
                format = format,
                creationDate = creationDate,
                updateDate = updateDate,
                url = url,
                author = author,
                headContent = headContent,
                htmlBody = mainContent,
                paywallContent = pContent,
                commentsCount = commentsCount,
                commentsStatus = commentsStatus,
                length = length,
                source = source,
                pictures = pictures,
                topics = topics,
                relatedArticles = toReads,
                xiti = ArticleEntity.XitiData(xitiXtpage, xitiXtTags),
                dfp = dfp?.toEntity(),
                // first topic coded "TOP:COM:" whose label has more than four ":"-separated parts
                location = (this.topics?.firstOrNull { topic ->
                    topic.code?.startsWith("TOP:COM:") == true &&
                        topic.label != null &&
                        topic.label.split(":").size > 4
                }?.name).toHtml(),
                videos = complements?.let { complements ->
                    complements.toVideoEntities()
                } ?: listOf(),
                ttsContent = tts_content?.toHtml(),
                _analyticsData = pa,
        )
    }

    @Throws(DataIntegrityException::class)
    fun toSummaryEntity(): ArticleSummaryEntity {
        // Only id, title and creation date are required here, so a summary can be built from a DTO
        // that toEntity would reject, for instance one lacking main_content or comments_count; url
        // is passed on even when null.
        if (
            articleId == null ||
            title.isNullOrBlank() ||
            creationDate.isNullOrBlank()
        ) throw DataIntegrityException(this)
        val isFree = free?.toBoolean() ?: false
        val format = ArticleEntity.Format.parse(format)
        val creationDate = creationDate.parseInstant()
        val updateDate = if (this.updateDate == this.creationDate || this.updateDate == null) {
            null
        } else {
            this.updateDate.parseInstant()
        }
        val headContent = headContent.toHtml()
        val pictures = pictures?.map { it.toEntity() } ?: listOf()
        val topics = topics?.map { it.toEntity() } ?: listOf()
        val toReads = toread?.map { it.toRelatedArticle() } ?: listOf()
        // Unlike toEntity, the summary carries no body, paywall content, comment data, location or
        // videos.
        return ArticleSummaryEntity(
                id = articleId,
                free = isFree,
                title = title,
                format = format,
                creationDate = creationDate,
                updateDate = updateDate,
                url = url,
                author = author,
                header = headContent,
                pictures = pictures,
                topics = topics,
                relatedArticles = toReads,
        )
    }
}
