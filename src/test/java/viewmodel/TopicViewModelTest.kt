package viewmodel

import fr.alrimex.edito.logic.home.entity.BlockItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import state.ConfigState
import topic3.TopicViewModel

class TopicViewModelTest : ViewModelTestBase() {

    @Test
    fun pagesAreAppendedOnScroll() {
        startApp()
        val viewModel = TopicViewModel()
        viewModel.refresh("actu", null)
        val (meta, firstPage) = awaitDone(viewModel.uiState).data()
        assertEquals("Actualité", meta?.name)
        assertEquals("a1", (firstPage.first() as BlockItem.SingleArticle).article.id)

        viewModel.load("actu", null, append = true)
        val (_, both) = awaitState(viewModel.uiState) { (it as? ConfigState.Success)?.data?.second?.size?.let { n -> n > firstPage.size } == true }.data()
        assertEquals(firstPage, both.take(firstPage.size))
        assertEquals(listOf("a39", "a40", "a41", "a42"), (both.last() as BlockItem.ArticlesList).articles.map { it.id })
    }

    @Test
    fun bookmarkTakesTheLoadedTopicName() {
        startApp()
        val viewModel = TopicViewModel()
        // No name and nothing loaded yet: bookmarks are left alone.
        assertFalse(viewModel.toggleBookmark("sports", null))
        viewModel.refresh("sports", null)
        awaitDone(viewModel.uiState)

        assertTrue(viewModel.toggleBookmark("sports", null))
        assertTrue(viewModel.isBookmarked("sports"))
        assertEquals("Sports", presenters.getCustomization().preferredTopics.single().name)
        assertFalse(viewModel.toggleBookmark("sports", null))
        assertFalse(viewModel.isBookmarked("sports"))
    }

    private val presenters get() = app.startup.PresenterLocator.userCustomizationPresenter
}
