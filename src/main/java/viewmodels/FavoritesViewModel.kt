package viewmodels

import androidx.lifecycle.ViewModel
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

/**
 * The bookmarked articles, read from the bookmark store on each call.
 */
class FavoritesViewModel : ViewModel() {
    fun getFavorites(): List<ArticleSummaryEntity> = PresenterLocator.articlePresenter.getBookmarks()
}
