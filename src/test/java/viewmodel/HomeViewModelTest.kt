package viewmodel

import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.ui.home.HomeViewModel
import fr.alrimex.edito.ui.home.state.HomeNavState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import state.ConfigState

class HomeViewModelTest : ViewModelTestBase() {

    @Test
    fun tabsTopicSelectionAndContent() {
        startApp()
        val viewModel = HomeViewModel()
        val start = viewModel.uiState.value
        assertTrue(start is HomeNavState.Init)
        assertEquals(listOf("#HOME", "#MYCITY", "#BOOKMARKED", "#ACCOUNT", "#MENU"), start.tabs.map { it.topicPath })
        assertTrue(viewModel.isHomeSelected())

        // A topic of the current nav bar is selected in place; an unknown one is refused.
        assertTrue(viewModel.selectTopic("sports", searchAllTabs = false))
        assertEquals("sports", viewModel.uiState.value.topic?.topicPath)
        assertFalse(viewModel.selectTopic("nowhere", searchAllTabs = true))

        viewModel.load()
        val content = awaitState(viewModel.contentStateFlow) { (it as? ConfigState.Success<*>)?.data is Pair<*, *> }
        val (page, blocks) = content.data() as Pair<*, *>
        assertEquals(1, page)
        assertTrue((blocks as List<*>).filterIsInstance<BlockItem>().isNotEmpty())

        viewModel.selectTab(1)
        assertTrue(viewModel.uiState.value is HomeNavState.Refresh)
        assertEquals("#MYCITY", viewModel.uiState.value.selectedTab?.topicPath)
    }
}
