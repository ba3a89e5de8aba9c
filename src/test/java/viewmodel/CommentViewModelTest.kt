package viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.article.comment.CommentViewModel

class CommentViewModelTest : ViewModelTestBase() {

    @Test
    fun loadPostReportAndBlock() {
        startApp()
        logIn()
        val viewModel = CommentViewModel()
        viewModel.loadComments("a1")
        val comments = awaitDone(viewModel.commentsState).data()
        assertTrue(comments.map { it.pseudo }.containsAll(listOf("Breizh35", "Troll22")))

        viewModel.postComment("a1", "Merci pour cet article", null)
        awaitDone(viewModel.postState).data()

        val troll = comments.last()
        viewModel.reportComment(troll, "Propos insultants")
        assertEquals(troll, awaitDone(viewModel.reportState).data())

        viewModel.blockUser("Troll22")
        assertEquals("Troll22", awaitDone(viewModel.blockState).data())
        viewModel.loadComments("a1")
        val after = awaitState(viewModel.commentsState) { s -> (s as? state.ConfigState.Success)?.data?.none { it.pseudo == "Troll22" } == true }.data()
        assertTrue(after.any { it.text == "Merci pour cet article" })
    }
}
