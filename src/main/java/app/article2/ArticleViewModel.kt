/*
 * Holds one article screen's state: the article, exposed as a read-only StateFlow once set, and a
 * visibility flag that starts true and flips on each toggle.
 */
package app.article2

import androidx.lifecycle.ViewModel
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ArticleViewModel: ViewModel() {
    private lateinit var _article: MutableStateFlow<ArticleSummaryEntity>
    private val _visibility: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val article: StateFlow<ArticleSummaryEntity> get() = _article
    val visibility: StateFlow<Boolean> get() = _visibility

    /**
     * Must run before article is read, because the backing flow is lateinit; each call builds a
     * new flow.
     */
    fun setArticle(article: ArticleSummaryEntity) {
        _article = MutableStateFlow(article)
    }

    fun toggleVisibility() {
        _visibility.update { !_visibility.value }
    }
}
