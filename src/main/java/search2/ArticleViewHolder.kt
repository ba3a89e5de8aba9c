/*
 * Fills one search-result row from an article summary: title, premium markers, date, first topic,
 * image and favorite state. Taps on the title or the image open that article.
 */
package search2

import androidx.core.view.isVisible
import app.binding.SearchArticleItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.formatTime
import app.helpers.loadImage
import app.helpers.toRelativeDayLabel
import article.favorite.FavoriteBookmarkBinder
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import session.SessionManager

class ArticleViewHolder(
    private val binding: SearchArticleItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
) : BaseViewHolder(binding) {

    override fun bind(item: SearchItem) {
        // Any other item kind, or an Article whose summary is null, returns before any view is
        // touched.
        if (item !is SearchItem.Article) return
        val article = item.article ?: return
        val context = binding.root.context

        binding.titleView.text = article.title
        binding.simpleArticlePremiumImage.isVisible = !article.free
        binding.simpleArticleImagePremiumIndicator.isVisible = !article.free
        // The date text is the relative-day label and the formatted time, both taken from the same
        // creationDate, joined by "à".
        binding.dateView.text = "${article.creationDate.toRelativeDayLabel(context)} à ${article.creationDate.formatTime()}"
        // An article with no topics gets an empty string, so a recycled row does not keep the
        // previous topic.
        binding.topicView.text = article.topics.firstOrNull()?.name ?: ""

        // Clears the previous image, then loads the last URL of the first picture.
        binding.simpleArticleImage.setImageDrawable(null)
        article.pictures.firstOrNull()?.urls?.let { urls ->
            urls.lastOrNull()?.let { binding.simpleArticleImage.loadImage(it) }
        }

        // The article is shown as saved only when it is flagged as listed and a user is logged in.
        val saved = article.isIdListed && SessionManager.isLoggedIn()
        FavoriteBookmarkBinder.bindSummary(context, saved, binding.simpleArticleFavoriteImage, onFavoriteClick, article)

        // Both listeners are set again on every bind, so a recycled view opens the article it
        // currently shows.
        binding.titleView.setOnClickListener {
            DeepLinkNavigator.openArticleById(context, article.id, article.title)
        }
        binding.simpleArticleImage.setOnClickListener {
            DeepLinkNavigator.openArticleById(context, article.id, article.title)
        }
    }
}
