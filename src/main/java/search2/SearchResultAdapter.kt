/*
 * Turns a search result into a flat list of rows: a topics header, at most three topics and a
 * load-more row, then an articles header and every article. setSearchResult collapses the topics
 * and rebuilds the list. The load-more row's callback expands the topics and rebuilds the list
 * from the stored result. Each row kind maps to a view type, and each view type gets its own
 * holder, which receives the row through bind.
 */
package search2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchArticleItemBinding
import app.binding.SearchHeaderItemBinding
import app.binding.SearchLoadMoreItemBinding
import app.binding.SearchTopicItemBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import search.SearchResult
import recycler.ItemListAdapter

class SearchResultAdapter(
    context: Context,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onTopicClick: (SearchTopicResultEntity) -> Unit
) : ItemListAdapter<SearchItem, BaseViewHolder>(context) {

    companion object

    /**
     * Whether all topics are shown; each new result sets it back to false.
     */
    private var topicsExpanded = false
    /**
     * Last non-empty result, kept so that expanding the topics can rebuild the list without a new
     * search.
     */
    private var searchResult: SearchResult? = null

    private fun buildItems(result: SearchResult?): List<SearchItem> {
        if (result == null) return emptyList()
        val list = mutableListOf<SearchItem>()
        if (result.topics.isNotEmpty()) {
            list.add(SearchItem.Header(R.string.searchFragment_topicsHeader))
            // Only the first three topics are listed until the list is expanded
            val topics = if (topicsExpanded) result.topics else result.topics.take(3)
            list.addAll(topics.map { SearchItem.Topic(it) })
            // With 5 topics collapsed, the rows are a header, 3 topics and LoadMore. With exactly
            // 3 topics there is no LoadMore.
            if (!topicsExpanded && result.topics.size > 3) {
                list.add(SearchItem.LoadMore)
            }
        }
        if (result.articles.isNotEmpty()) {
            list.add(SearchItem.Header(R.string.searchFragment_articlesHeader))
            list.addAll(result.articles.map { SearchItem.Article(it) })
        }
        return list
    }

    fun setSearchResult(result: SearchResult) {
        topicsExpanded = false
        // A result with neither articles nor topics clears the list and drops the stored result.
        if (result.articles.isEmpty() && result.topics.isEmpty()) {
            searchResult = null
            clear()
            return
        }
        searchResult = result
        replaceAll(buildItems(result))
    }

    private fun onLoadMoreClicked() {
        // Repeated clicks do nothing once the topics are expanded, and the rebuild below leaves
        // out the LoadMore row.
        if (topicsExpanded) return
        topicsExpanded = true
        replaceAll(buildItems(searchResult))
    }

    /**
     * These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchItem.Topic -> 0
        is SearchItem.Article -> 1
        is SearchItem.Header -> 10
        is SearchItem.LoadMore -> 11
        null -> throw Exception("Unexpected position: $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TopicViewHolder(SearchTopicItemBinding.inflate(inflater, parent, false), onTopicClick)
            1 -> ArticleViewHolder(SearchArticleItemBinding.inflate(inflater, parent, false), onFavoriteClick)
            10 -> TopicHeaderViewHolder(SearchHeaderItemBinding.inflate(inflater, parent, false))
            // Passes a reference to the private method, so the holder can trigger expansion
            // without a reference to the adapter.
            11 -> LoadMoreViewHolder(SearchLoadMoreItemBinding.inflate(inflater, parent, false), ::onLoadMoreClicked)
            else -> throw Exception("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position with no item is left unbound.
        val item = getItem(position) ?: return
        holder.bind(item)
    }
}
