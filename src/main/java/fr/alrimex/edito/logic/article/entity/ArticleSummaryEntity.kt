/*
 * Holds an article's summary fields and supports both kotlinx and Java serialization. The bookmark
 * flag is computed from ArticleManager instead of being stored.
 */
package fr.alrimex.edito.logic.article.entity

import article.ArticleManager
import java.time.Instant
import kotlinx.serialization.Serializable
import app.time.InstantSerializer

@Serializable
data class ArticleSummaryEntity(
    val id: String,
    val free: Boolean,
    val title: String,
    val format: ArticleEntity.Format,
    @Serializable(with = InstantSerializer::class) val creationDate: Instant,
    @Serializable(with = InstantSerializer::class) val updateDate: Instant?,
    val url: String?,
    val author: String?,
    val header: String?,
    val pictures: List<PictureEntity>,
    val topics: List<ArticleEntity.Topic>,
    val relatedArticles: List<ArticleEntity.RelatedArticle>
) : java.io.Serializable {
    /**
     * Recomputed on every read, matching bookmarks by id only. It has no backing field, so kotlinx
     * serialization does not write it.
     */
    val isIdListed: Boolean get() = ArticleManager.getBookmarks().map { it.id }.contains(id)
}
