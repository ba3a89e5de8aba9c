/*
 * Fills one related-article row. The title, topic and image come from the article, and premium
 * markers show for non-free articles. Tapping the title opens the article by its id, and the
 * bookmark icon is set up through FavoriteBookmarkBinder.
 */
package app.related

import android.content.Context
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.binding.ArticleToreadItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.loadImage

import article.favorite.FavoriteBookmarkBinder

import fr.alrimex.edito.logic.article.entity.ArticleEntity.RelatedArticle

import session.SessionManager

class RelatedArticleViewHolder(
    private val context: Context,
    private val binding: ArticleToreadItemBinding,
    private val onFavoriteClick: (articleEntity: RelatedArticle) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The view argument is ignored; only the article's id and title reach the navigator.
     */
    private fun openArticle(article: RelatedArticle, @Suppress("UNUSED_PARAMETER") view: View) {
        DeepLinkNavigator.openArticleById(context, article.articleId, article.title)
    }

    /**
     * Update element ui elements with item information.
     */
    fun bind(article: RelatedArticle) {
        binding.title.text = article.title
        binding.simpleArticlePremiumImage.isVisible = !article.free
        binding.simpleArticleImagePremiumIndicator.isVisible = !article.free
        binding.topic.text = article.text
        binding.simpleArticleImage.loadImage(article.pictureUrl)

        // Each bind replaces the previous listener, so a recycled holder opens the article it now
        // shows.
        binding.title.setOnClickListener { openArticle(article, it) }

        // The icon is marked bookmarked only when the article is in the summaries and a session is
        // logged in.
        FavoriteBookmarkBinder.bindRelated(
            context = context,
            bookmarked = article.isInSummaries && SessionManager.isLoggedIn(),
            imageView = binding.simpleArticleFavoriteImage,
            onFavoriteClick = onFavoriteClick,
            article = article
        )
    }
}
