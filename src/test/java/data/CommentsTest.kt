/*
 * Walks one logged-in session through the comment features: a listing with nested replies,
 * blocking an author, posting a comment and a reply, a refusal on closed comments, and a report
 * recorded by the server. Each step relies on the login made at the start, so the order matters.
 */
package data

import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.CommentEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionManager

class CommentsTest : DataTestBase() {

    /**
     * A getter, so each use asks the locator again.
     */
    private val presenter get() = PresenterLocator.articlePresenter

    private fun comments(articleId: String) =
        await<List<CommentEntity>> { ok, ko -> presenter.getComments(articleId, {}, ok, ko) }.getOrThrow()

    private fun post(articleId: String, text: String, parentId: String?) =
        await<String> { ok, ko -> presenter.postComment(articleId, text, parentId, {}, ok, ko) }

    @Test
    fun commentsListedPostedAndReported() {
        // The session is cleared first so that the login below starts from scratch; posted
        // comments then carry that account's pseudo.
        SessionManager.clearUser()
        await<UserEntity> { ok, ko -> PresenterLocator.userPresenter.login("claire.martin@example.fr", "Lecture2024!", {}, ok, ko) }.getOrThrow()

        val listed = comments("a1")
        // Only the first two top-level comments are checked; the first one has a single reply,
        // kept in its children.
        assertEquals(listOf("Breizh35", "Troll22"), listed.take(2).map { it.pseudo })
        assertEquals(listOf("Gwen"), listed.first().children.map { it.pseudo })

        // A blocked author disappears from the list.
        await<String> { ok, ko -> presenter.blockUser("Troll22", {}, ok, ko) }.getOrThrow()
        // The list is fetched again after the block, so the filter shows on new reads.
        assertTrue(comments("a1").none { it.pseudo == "Troll22" })

        // A comment and a reply are posted under the user's pseudo, with their own text.
        val id = post("a5", "Une victoire méritée.", null).getOrThrow()
        // Passing a parent id makes the post a reply to that comment rather than a new top-level
        // one.
        post("a5", "Je suis d'accord.", "c4").getOrThrow()
        val after = comments("a5")
        val mine = after.single { it.id == id }
        assertEquals("claire_m" to "Une victoire méritée.", mine.pseudo to mine.text)
        // The new reply is the last of the parent's children.
        assertEquals("Je suis d'accord.", after.first { it.id == "c4" }.children.last().text)
        // Comments are closed on a7.
        assertTrue(post("a7", "Bravo", null).isFailure)

        // reportComment takes the reason before the comment id; the server records each report as
        // the id followed by the reason.
        await<String> { ok, ko -> presenter.reportComment("Propos injurieux", "c2", {}, ok, ko) }.getOrThrow()
        assertTrue(server.news.reports.any { it.first == "c2" && it.second == "Propos injurieux" })
    }
}
