package screens.news

import android.widget.EditText
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.article.comment.CommentsActivity
import org.junit.Test

/** Comments of an article, from its page: list, post. */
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
        await({ rows(comments) }) { "Bravo aux élus." in rows(comments) }
    }
}
