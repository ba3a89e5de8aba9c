/*
 * Connects UI callbacks to the article and comment managers. The bookmark methods call
 * ArticleManager directly and return at once. Searches, article loads and comment actions each
 * launch a coroutine in the presenter's scope, get a flow from a manager, and pass that flow with
 * the caller's loading, success and error callbacks to collectSafely from BasePresenter. Every
 * launching method returns its Job so the caller can cancel it.
 */
package presentation.article

import app.cache.strategy.CacheKeyBuilder
import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import article.ArticleManager
import article.CommentManager
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passes the main coroutine context to BasePresenter, which supplies the scope that every launch
 * below runs in.
 */
class ArticlePresenter(private val articleManager: ArticleManager, private val commentManager: CommentManager
) : BasePresenter(CoroutineContexts.mainContext()) {

    fun getBookmarks(): List<ArticleSummaryEntity> {
        // These three calls go through the ArticleManager.Bookmarks companion, not the injected
        // articleManager instance.
        return ArticleManager.getBookmarks()
    }

    fun removeBookmark(articleId: String){
        ArticleManager.removeBookmark(articleId)
    }

    fun addBookmark(article: ArticleSummaryEntity){
        ArticleManager.addBookmark(article)
    }

    fun searchArticles(
        query: String,
        page: Int?,
        onLoading: () -> Unit,
        onSuccess: (List<ArticleSummaryEntity>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // A null page is sent as 1, so a caller that gives no page gets the first page.
        val flow = articleManager.searchArticles(query, page ?: 1)
        collectSafely(flow, onLoading, onSuccess, onError)
    }

    fun getArticleById(
        id: String,
        strategyType: CacheKeyBuilder,
        onLoading: () -> Unit,
        onSuccess: (ArticleEntity?) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        // strategyType is forwarded unchanged, and the manager decides how the cache key is built.
        val flow = articleManager.getArticleById(id, strategyType)
        collectSafely(flow, onLoading, onSuccess, onError)
    }

    fun getComments(
        articleId: String,
        onLoading: () -> Unit,
        onSuccess: (List<CommentEntity>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        val flow = commentManager.getComments(articleId)
        collectSafely(flow, onLoading, onSuccess, onError)
    }

    fun blockUser(
        pseudo: String,
        onLoading: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        val flow = commentManager.blockUser(pseudo)
        collectSafely(flow, onLoading, onSuccess, onError)
    }

    /**
     * A null author is forwarded to the manager as it is.
     */
    fun postComment(
        articleId: String,
        text: String,
        author: String?,
        onLoading: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        val flow = commentManager.postComment(articleId, text, author)
        collectSafely(flow, onLoading, onSuccess, onError)
    }

    /**
     * motivationTxt comes before commentId, the reverse of the id-first order in postComment; both
     * are Strings, so swapped arguments still compile.
     */
    fun reportComment(
        motivationTxt: String,
        commentId: String,
        onLoading: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = scope.launch {
        val flow = commentManager.reportComment(motivationTxt, commentId)
        collectSafely(flow, onLoading, onSuccess, onError)
    }
}
