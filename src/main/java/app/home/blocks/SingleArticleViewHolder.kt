/*
 * Renders a SingleArticle block as a headline card showing the uppercased first topic, the title,
 * a lock icon for articles that are not free, the last URL of the first picture and a format icon.
 * The favourite control is shown only for an article whose isIdListed is true while a session is
 * logged in. Tapping the card opens the article through DeepLinkNavigator.
 */
package app.home.blocks

import android.content.Context
import android.view.View
import app.binding.HeadlineItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.loadImage
import article.favorite.FavoriteBookmarkBinder
import article2.ArticleHtml
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import session.SessionManager

class SingleArticleViewHolder(
    private val context: Context,
    private val binding: HeadlineItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
) : TopicAdapter.ItemViewHolder(binding.root) {

    private fun navigateToArticle(block: BlockItem.SingleArticle, view: View) {
        DeepLinkNavigator.openArticle(view.context, block.article)
    }

    override fun bind(blockState: TopicAdapter.Item?) {
        val item = (blockState as? TopicAdapter.Item.BlockModel)?.blockItem
                as? BlockItem.SingleArticle ?: return
        val article = item.article
        // An article with no topics shows an empty topic.
        binding.headlineTopic.text =
            article.topics.firstOrNull()?.name?.uppercase() ?: ""
        binding.headlineTitle.text = article.title
        // Arguments are drawable resource ids for the left, top, right and bottom, where 0 means
        // none, so only articles that are not free get a lock icon, placed at the topic's left.
        binding.headlineTopic.setCompoundDrawablesWithIntrinsicBounds(
            if (article.free) 0 else R.drawable.ic_lock_premium,
            0,
            0,
            0,
        )
        // Cleared first so that a recycled card without a usable picture does not keep the
        // previous article's image.
        binding.headlineImage.setImageDrawable(null)
        article.pictures.firstOrNull()?.let { picture ->
            picture.urls?.lastOrNull()?.let { url ->
                binding.headlineImage.loadImage(url)
            }
        }
        binding.headlineMediaImage.setImageDrawable(ArticleHtml.formatIcon(context, article.format))
        val showFavorite = item.article.isIdListed && SessionManager.isLoggedIn()
        FavoriteBookmarkBinder.bindSummary(
            context,
            showFavorite,
            binding.headlineFavoriteImage,
            onFavoriteClick,
            item.article,
        )
        // The listener captures this bind's item, so a rebind replaces the target article.
        binding.root.setOnClickListener { navigateToArticle(item, it) }
    }
}
