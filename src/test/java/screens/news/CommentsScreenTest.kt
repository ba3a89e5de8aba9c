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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Comments of an article, from its page: list, post, leave with typed text. */
class CommentsScreenTest : NewsScreens() {

    @Test
    fun commentsListAndPost() {
        login()
        start("alrimex://article?id=a1")
        val article = next(ArticleActivity::class.java)
        await({ rows(article) }) { article.findViewById<android.view.View>(R.id.articleCommentButton).isShown }
        tap(article.findViewById(R.id.articleCommentButton))
        val comments = next(CommentsActivity::class.java)
        await({ rows(comments) }) { "Enfin un budget clair." in rows(comments) && "N'importe quoi." in rows(comments) }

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
}
