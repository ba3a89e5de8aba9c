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
        viewModel.search("budget")
        val result = awaitDone(viewModel.configState).data() as SearchResult
        assertEquals("budget", viewModel.currentQuery())
        assertEquals(listOf("Budget"), result.topics.map { it.text })
        assertTrue(result.articles.any { it.id == "a1" })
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
