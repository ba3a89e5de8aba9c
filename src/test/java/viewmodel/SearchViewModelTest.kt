package viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import search.SearchResult
import state.ConfigState

class SearchViewModelTest : ViewModelTestBase() {

    @Test
    fun articlesAndTopicsOfAQuery() {
        startApp()
        val viewModel = SearchViewModel()
        viewModel.search("sport")
        val result = awaitDone(viewModel.configState).data() as SearchResult
        assertEquals("sport", viewModel.currentQuery())
        assertTrue(result.topics.any { it.text == "Sports" })
        assertTrue(result.articles.isNotEmpty())
        assertEquals(null, result.throwable)
    }

    @Test
    fun queryWithoutWordsFailsOnBothSides() {
        startApp()
        val viewModel = SearchViewModel()
        viewModel.search(" ")
        assertTrue(awaitDone(viewModel.configState) is ConfigState.Error)
    }
}
