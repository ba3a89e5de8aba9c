/*
 * Holds one article's full data and can be serialized both with kotlinx serialization and with
 * Java serialization, with the Instant fields going through InstantSerializer. toSummary copies
 * the listing fields into an ArticleSummaryEntity. Format.parse turns raw format strings into the
 * enum. RelatedArticle looks up the current bookmarks each time its flag is read. Analytics data
 * is stored as JSON elements and converted to plain values on every read.
 */
package fr.alrimex.edito.logic.article.entity

import article.ArticleManager
import app.helpers.toPlainMap
import app.logging.LogFacade
import app.time.InstantSerializer
import kotlinx.serialization.json.JsonElement
import java.io.Serializable
import java.time.Instant

@kotlinx.serialization.Serializable
data class ArticleEntity(
    val id: String,
    val free: Boolean,
    val title: String,
    val format: Format,
    @kotlinx.serialization.Serializable(with = InstantSerializer::class)
    val creationDate: Instant,
    @kotlinx.serialization.Serializable(with = InstantSerializer::class)
    val updateDate: Instant?,
    val url: String?,
    val author: String?,
    val headContent: String?,
    val htmlBody: String,
    val paywallContent: String?,
    val commentsCount: Int,
    val commentsStatus: Int,
    val length: Int,
    val source: String?,
    val pictures: List<PictureEntity>,
    val topics: List<Topic>,
    val relatedArticles: List<RelatedArticle>,
    val xiti: XitiData?,
    val dfp: DfpData?,
    val location: String?,
    val videos: List<VideoEntity>,
    val ttsContent: String?,
    // JSON values are not java.io.Serializable, so java serialization leaves this map out;
    // kotlinx ignores this annotation and keeps it.
    @kotlin.jvm.Transient private val _analyticsData: Map<String, JsonElement?>?,
) : Serializable {
    // Dynamic data without any model type, converted to plain values on each access
    val analyticsData: Map<String, Any?>
        get() = _analyticsData?.toPlainMap() ?: emptyMap()

    /**
     * Drops the body, paywall, comment counts, videos, tracking data and analytics, keeping the
     * fields a listing needs. The arguments are positional, so their order must match the
     * ArticleSummaryEntity constructor.
     */
    fun toSummary() = ArticleSummaryEntity(
        id,
        free,
        title,
        format,
        creationDate,
        updateDate,
        url,
        author,
        headContent,
        pictures,
        topics,
        relatedArticles
    )

    enum class Format {
        ARTICLE, DIAPORAMA, PODCAST, VIDEO, DATA, TOP, LIVE, DEBATE;

        companion object {
            /**
             * Matching is exact and case-sensitive. "diapo" and "diaporama" both give DIAPORAMA,
             * and "video" and "vidéo" both give VIDEO. A null, "Video" or any other unknown string
             * logs a warning and falls back to ARTICLE, so parsing never fails.
             */
            fun parse(s: String?): Format {
                return when (s) {
                    "article" -> ARTICLE
                    "diaporama", "diapo" -> DIAPORAMA
                    "podcast" -> PODCAST
                    "data" -> DATA
                    "top" -> TOP
                    "video", "vidéo" -> VIDEO
                    "debate" -> DEBATE
                    "live" -> LIVE
                    else -> {
                        LogFacade.warn("Fail to parse article format (turned to 'article' by default): $s")
                        ARTICLE
                    }
                }
            }
        }
    }

    /**
     * All fields are nullable, so a partial ad-targeting payload still builds an instance.
     */
    @kotlinx.serialization.Serializable
    data class DfpData(
        val bloc1: String?,
        val bloc2: String?,
        val bloc3: String?,
        val bloc4: String?,
        val bloc5: String?,
        val theme: String?,
        val ville: String?,
        val insee: String?,
        val bdc1: String?,
        val departement: String?,
        val motcles: List<String>?
    ) : Serializable

    @kotlinx.serialization.Serializable
    data class RelatedArticle(
        val articleId: String,
        val title: String,
        val free: Boolean,
        val text: String,
        val format: Format,
        val commentsCount: Int,
        val pictureUrl: String,
        val pictureLegend: String?,
        val pictureCredit: String?,
        val topicName: String
    ) : Serializable {
        /**
         * Fetches the bookmark list and scans its ids on every read, with nothing cached, so the
         * value follows later bookmark changes. For example, it becomes true as soon as an entry
         * with this articleId is bookmarked.
         */
        val isInSummaries get() = ArticleManager.getBookmarks().map { it.id }.contains(articleId)
    }

    @kotlinx.serialization.Serializable
    data class Topic(
        val topicId: String,
        val name: String,
        val path: String,
        val url: String,
        val type: String
    ) : Serializable

    @kotlinx.serialization.Serializable
    data class XitiData(
        val page: String?,
        val tags: String?
    ) : Serializable
}
