package viewmodel

import app.article.ArticleViewModel
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import state.ConfigState

class ArticleViewModelTest : ViewModelTestBase() {

    @Test
    fun loadThenToggleBookmark() {
        startApp()
        val viewModel = ArticleViewModel()
        viewModel.loadArticle("a1", false)
        val article = awaitState(viewModel.articleState) { (it as? ConfigState.Success<*>)?.data is ArticleEntity }.data() as ArticleEntity
        assertEquals("Le conseil municipal vote le budget 2027", article.title)
        assertTrue(viewModel.isFreeContent())

        // The toggle answers the new state, which the screen shows.
        val summary = article.toSummary()
        assertTrue(viewModel.toggleBookmark(summary))
        assertTrue(summary.isIdListed)
        assertFalse(viewModel.toggleBookmark(summary))
        assertFalse(summary.isIdListed)
    }

    @Test
    fun unknownArticleGivesError() {
        startApp()
        val viewModel = ArticleViewModel()
        viewModel.loadArticle("nope", false)
        assertTrue(awaitDone(viewModel.articleState) is ConfigState.Error)
    }
}
