package viewmodel

import app.article.ArticleViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import search.SearchResult
import viewmodels.FavoritesViewModel

class FavoritesViewModelTest : ViewModelTestBase() {

    @Test
    fun bookmarkedSearchResultsAreTheFavorites() {
        startApp()
        logIn()
        val search = SearchViewModel()
        search.search("budget")
        val found = (awaitDone(search.configState).data() as SearchResult).articles
        val articles = ArticleViewModel()
        found.take(3).forEach { articles.toggleBookmark(it) }

        assertEquals(found.take(3).map { it.id }.toSet(), FavoritesViewModel().getFavorites().map { it.id }.toSet())
    }
}
