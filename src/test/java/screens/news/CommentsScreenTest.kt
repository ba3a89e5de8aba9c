package screens.news

import android.widget.EditText
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.comment.CommentsActivity
import org.junit.Assert.assertEquals
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.textfield.TextInputEditText
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.server.NewsServer

/** Comments of an article, from its page: list, reply, post, report, block, leave with typed text. */
class CommentsScreenTest : NewsScreens() {

    private fun openComments(): CommentsActivity {
        login()
        start("alrimex://article?id=a1")
        val article = next(ArticleActivity::class.java)
        await({ rows(article) }) { article.findViewById<android.view.View>(R.id.articleCommentButton).isShown }
        tap(article.findViewById(R.id.articleCommentButton))
        val comments = next(CommentsActivity::class.java)
        await({ rows(comments) }) { "Enfin un budget clair." in rows(comments) && "N'importe quoi." in rows(comments) }
        return comments
    }

    /** The icon [id] on the row of the comment saying [text]. */
    private fun rowIcon(comments: CommentsActivity, text: String, id: Int): android.view.View =
        (find(comments, text).parent as android.view.View).findViewById(id)

    /** Opens the report icon's menu on [text]'s row and picks [item]; returns the dialog it opens. */
    private fun pick(comments: CommentsActivity, text: String, item: Int): AlertDialog {
        tap(rowIcon(comments, text, R.id.ivReport))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun commentsListAndPost() {
        val comments = openComments()

        comments.findViewById<EditText>(R.id.etNewComment).setText("Bravo aux élus.")
        tap(comments.findViewById(R.id.btnSend))
        // sent: the field is emptied and the server's answer is shown
        await({ rows(comments) }) { comments.findViewById<EditText>(R.id.etNewComment).text.isEmpty() }
        assertEquals(1, ShadowToast.shownToastCount())

        // leaving with typed text asks first
        comments.findViewById<EditText>(R.id.etNewComment).setText("Brouillon")
        comments.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(comments.getString(R.string.comment_confirm_close), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(comments.isFinishing)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(comments.isFinishing)
    }

    @Test
    fun replyReportAndBlock() {
        val comments = openComments()

        // reply: the thread alone is shown, the reply goes under it, back shows every comment again
        tap(rowIcon(comments, "Enfin un budget clair.", R.id.ivComment))
        assertTrue("Pas si clair que ça." in rows(comments) && "N'importe quoi." !in rows(comments))
        comments.findViewById<EditText>(R.id.etNewComment).setText("Je précise ma pensée.")
        tap(comments.findViewById(R.id.btnSend))
        await({ rows(comments) }) { comments.findViewById<EditText>(R.id.etNewComment).text.isEmpty() }
        pullToRefresh(comments.findViewById(R.id.swipeRefreshLayout))
        await({ rows(comments) }) { "Je précise ma pensée." in rows(comments) && "N'importe quoi." !in rows(comments) }
        comments.onBackPressedDispatcher.onBackPressed()
        await({ rows(comments) }) { "N'importe quoi." in rows(comments) }
        assertFalse(comments.isFinishing)

        // report: OK waits for a reason, then the server has it
        val report = pick(comments, "N'importe quoi.", R.id.commentReport)
        assertFalse(report.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        views(report.window!!.decorView).filterIsInstance<TextInputEditText>().single().setText("Propos injurieux")
        tap(report.getButton(AlertDialog.BUTTON_POSITIVE))
        await({ NewsServer.shared.news.reports }) { NewsServer.shared.news.reports.any { it.first == "c3" && it.second == "Propos injurieux" } }

        // block: once confirmed, the author's comments are gone
        val block = pick(comments, "N'importe quoi.", R.id.commentBlock)
        assertTrue("Troll22" in block.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        tap(block.getButton(AlertDialog.BUTTON_POSITIVE))
        await({ rows(comments) }) { "N'importe quoi." !in rows(comments) && "Enfin un budget clair." in rows(comments) }
    }
}
