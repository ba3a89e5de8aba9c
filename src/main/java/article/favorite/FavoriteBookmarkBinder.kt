/*
 * Wires a bookmark ImageView for article summaries and related articles. The bind methods paint
 * the filled or outline icon from the given flag, then install a click listener that routes to a
 * private handler. On click, a user the user presenter reports as logged out is sent to the login
 * screen with an intent carrying the article. Otherwise the caller's callback runs and the icon is
 * repainted from the article's own state. Only the summary path sends analytics events and calls
 * onAppForeground.
 */
package article.favorite

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.helpers.startIntentSafely
import analytics.AnalyticsDispatcher
import app.startup.PresenterLocator
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import presentation.user.UserPresenter
import session.SessionManager

object FavoriteBookmarkBinder {

    /**
     * Held as a lazy so PresenterLocator is first queried on the first click that reads manager,
     * rather than when this object is loaded.
     */
    private val managerLazy = lazy { PresenterLocator.userPresenter }

    private val manager: UserPresenter by managerLazy

    private fun onSummaryFavoriteClick(context: Context, article: ArticleSummaryEntity, onFavoriteClick: (ArticleSummaryEntity) -> Unit, imageView: ImageView, it: View) {
        if (!manager.isUserLoggedIn()) {
            AnalyticsDispatcher.trackEvent("click.action",
                    emptyMap<String, String>() + ("click_chapter1" to "transverse") +
                    ("click_chapter2" to "in_feed") + ("click_chapter3" to "favoris") +
                    ("click" to "perso_favoris_non_connecte"))
            val intent = LoginDispatcherActivity.createBookmarkSummaryIntent(context, article)
            context.startIntentSafely(intent)
        } else {
            // The logged-in click value carries the article id, so id 42 yields
            // perso_favoris_ddm-42, while the logged-out value above has no id.
            AnalyticsDispatcher.trackEvent("click.action",
                    emptyMap<String, String>() + ("click_chapter1" to "transverse") +
                    ("click_chapter2" to "in_feed") + ("click_chapter3" to "favoris") +
                    ("click" to "perso_favoris_ddm-${article.id}"))
            AnalyticsDispatcher.onAppForeground()
            // The icon is chosen after the callback returns, so it reflects any change the
            // callback made to isIdListed. It is filled in primary only if both that flag and
            // SessionManager.isLoggedIn hold; otherwise it shows the outline tinted dark2.
            onFavoriteClick(article)
            if (article.isIdListed && SessionManager.isLoggedIn) {
                imageView.setImageResource(R.drawable.ic_bookmarked)
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.primary))
            } else {
                imageView.setImageResource(R.drawable.ic_bookmark)
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.dark2))
            }
        }

    }

    private fun onRelatedFavoriteClick(context: Context, article: ArticleEntity.RelatedArticle, onFavoriteClick: (ArticleEntity.RelatedArticle) -> Unit, imageView: ImageView, it: View) {
        if (!manager.isUserLoggedIn()) {
            val intent = LoginDispatcherActivity.createBookmarkArticleIntent(context, article)
            context.startIntentSafely(intent)
        } else {
            // Same repaint rule as the summary path, keyed on isInSummaries instead, with no
            // analytics and no foreground notification.
            onFavoriteClick(article)
            if (article.isInSummaries && SessionManager.isLoggedIn) {
                imageView.setImageResource(R.drawable.ic_bookmarked)
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.primary))
            } else {
                imageView.setImageResource(R.drawable.ic_bookmark)
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.dark2))
            }
        }

    }

    /**
     * The bookmarked flag only sets the initial icon, and later clicks repaint from the article
     * instead. Each call replaces any earlier click listener on the view, so rebinding a recycled
     * view is expected.
     */
    fun bindRelated(context: Context, bookmarked: Boolean, imageView: ImageView, onFavoriteClick: (ArticleEntity.RelatedArticle) -> Unit, article: ArticleEntity.RelatedArticle) {
        if (bookmarked) {
            imageView.setImageResource(R.drawable.ic_bookmarked)
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.primary))
        } else {
            imageView.setImageResource(R.drawable.ic_bookmark)
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.dark2))
        }
        imageView.setOnClickListener {
            onRelatedFavoriteClick(context, article, onFavoriteClick, imageView, it)
        }
    }

    fun bindSummary(context: Context, bookmarked: Boolean, imageView: ImageView, onFavoriteClick: (ArticleSummaryEntity) -> Unit, article: ArticleSummaryEntity) {
        if (bookmarked) {
            imageView.setImageResource(R.drawable.ic_bookmarked)
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.primary))
        } else {
            imageView.setImageResource(R.drawable.ic_bookmark)
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.dark2))
        }
        imageView.setOnClickListener {
            onSummaryFavoriteClick(context, article, onFavoriteClick, imageView, it)
        }
    }


}
