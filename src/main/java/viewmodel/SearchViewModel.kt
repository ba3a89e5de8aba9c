package viewmodel

import androidx.lifecycle.ViewModel
import app.startup.PresenterLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import search.SearchPresenter
import state.ConfigState

/**
 * The menu's search: topics and articles for a query, as Loading, then Success(SearchResult), or
 * Error with the first failure when both searches failed.
 */
class SearchViewModel : ViewModel() {
    private val searchPresenter: SearchPresenter by lazy { PresenterLocator.searchPresenter }

    private val state = MutableStateFlow<ConfigState<*>>(ConfigState.Idle)
    val configState: StateFlow<ConfigState<*>> = state.asStateFlow()

    private var query: String? = null

    fun currentQuery(): String? = query

    fun search(query: String) {
        this.query = query
        searchPresenter.searchFor(
            query = query,
            offset = 1,
            onLoading = { state.value = ConfigState.Loading },
            onSuccess = { result -> state.value = ConfigState.Success(result) },
            onError = { errors -> state.value = ConfigState.Error(errors.first()) },
        )
    }

    /** Runs the current query again. */
    fun refreshArticles() {
        query?.let { search(it) }
    }

    override fun onCleared() {
        searchPresenter.cancel()
        super.onCleared()
    }
}
