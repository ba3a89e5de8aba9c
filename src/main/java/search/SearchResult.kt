package search

import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity

/**
 * One combined search: the topics (themas then keywords) and the articles found, with the error of
 * the search that failed when only one of the two did.
 */
data class SearchResult(
    val topics: List<SearchTopicResultEntity>,
    val articles: List<ArticleSummaryEntity>,
    val throwable: Throwable?,
)
