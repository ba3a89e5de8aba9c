package search2

import androidx.annotation.StringRes
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity

/**
 * One row of the search results: a section header, a topic, the topics' load-more button or an
 * article.
 */
sealed class SearchItem {
    class Header(@StringRes val titleRes: Int) : SearchItem()
    class Topic(val topic: SearchTopicResultEntity?) : SearchItem()
    object LoadMore : SearchItem()
    class Article(val article: ArticleSummaryEntity?) : SearchItem()
}
