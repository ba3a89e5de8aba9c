/*
 * Exposes one article and the current user to the UI as ConfigState flows. A load may first
 * publish a summary. It then asks the article presenter for the full article with a
 * cache-then-async strategy and afterwards refreshes the user, mapping each presenter callback
 * onto Loading, Success or Error in the matching flow. Bookmark changes and the paid-article nav
 * item are passed on to presenters, and clearing the model cancels both presenters.
 */
package app.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.strategy.CacheKeyBuilder
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import state.ConfigState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.article.ArticlePresenter
import presentation.user.UserPresenter

class ArticleViewModel : ViewModel() {
    /**
     * Each presenter is taken from PresenterLocator on first use, not when the model is built.
     */
    private val articleRepository: ArticlePresenter by lazy { PresenterLocator.articlePresenter }
    private val userRepository: UserPresenter by lazy { PresenterLocator.userPresenter }
    private val navBarRepository by lazy {
        PresenterLocator.userCustomizationPresenter
    }

    val articleState = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)
    private val userState = MutableStateFlow<ConfigState<*>>(ConfigState.Initial)

    /**
     * Because articleState is public, its JVM getter is already named getArticleState, so this
     * function gets another JVM name to avoid a signature clash.
     */
    @JvmName("articleStateFlow")
    fun getArticleState(): StateFlow<ConfigState<*>> = articleState

    fun getPaidArticleDetailItem(): NavBarItemV2Entity {
        return navBarRepository.getNavBarItem(NavBarItemV2Entity.PageType.PAID_ARTICLE_DETAIL.id)
    }

    fun getUserState(): StateFlow<ConfigState<*>> = userState

    /**
     * Any state other than Success gives false, and so does data that is null or of another type;
     * while Loading, for example, this returns false.
     */
    fun isFreeContent(): Boolean =
        when (val content = (articleState.value as? ConfigState.Success<*>)?.data) {
            is ArticleSummaryEntity -> content.free
            is ArticleEntity -> content.free
            else -> false
        }

    /**
     * Shows the summary at once and passes fromSummary = true so the full load does not publish it
     * again; the inner call launches its own coroutine in viewModelScope, so the returned Job does
     * not wait for it.
     */
    fun loadArticle(articleSummary: ArticleSummaryEntity): Job = viewModelScope.launch {
        articleState.update { ConfigState.Success(articleSummary) }
        loadArticle(articleSummary.id, true)
    }

    fun loadArticle(articleId: String, fromSummary: Boolean): Job = viewModelScope.launch {
        articleRepository.getArticleById(
            id = articleId,
            strategyType = CacheKeyBuilder.CACHE_THEN_ASYNC,
            onLoading = {
                articleState.update { ConfigState.Loading }
            },
            onSuccess = { fullArticle ->
                // Publish the summary first when it was not shown beforehand
                if (!fromSummary) articleState.update { ConfigState.Success(fullArticle?.toSummary()) }
                articleState.update { ConfigState.Success(fullArticle) }
            },
            onError = { e -> articleState.update { ConfigState.Error(e) } },
        )
        // The user refresh starts only after getArticleById returns, in the same coroutine.
        userRepository.getUserInfo(
            refresh = true,
            onLoading = { userState.update { ConfigState.Loading } },
            onSuccess = { user -> userState.update { ConfigState.Success(user) } },
            onError = { e -> userState.update { ConfigState.Error(e) } })
    }

    /**
     * A bookmarked article (isIdListed) loses its bookmark; any other is bookmarked. The caller
     * gets the new isIdListed back.
     */
    fun toggleBookmark(articleSummary: ArticleSummaryEntity): Boolean {
        if (articleSummary.isIdListed) {
            removeBookmark(articleSummary.id)
        } else {
            bookmarkArticle(articleSummary)
        }
        return articleSummary.isIdListed
    }

    private fun removeBookmark(id: String) {
        articleRepository.removeBookmark(id)
    }

    /**
     * Unlike removeBookmark, the add runs in a viewModelScope coroutine, so it is cancelled if the
     * model is cleared first.
     */
    private fun bookmarkArticle(entity: ArticleSummaryEntity) = viewModelScope.launch {
        articleRepository.addBookmark(entity)
    }

    /**
     * Cancels the work held by both presenters; viewModelScope itself is cancelled by the
     * framework.
     */
    override fun onCleared() {
        articleRepository.cancel()
        userRepository.cancel()
        super.onCleared()
    }
}
