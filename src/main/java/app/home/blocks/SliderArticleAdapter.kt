/*
 * Adapter for a strip of article cards. Each holder inflates one card. Each bind fills the premium
 * markers, first topic, title, first picture and media icon, binds the bookmark icon, and opens
 * the article through deep-link navigation on click.
 */
package app.home.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SliderArticleItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.loadImage
import article.favorite.FavoriteBookmarkBinder
import article2.ArticleHtml
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import recycler.ItemListAdapter
import session.SessionManager

class SliderArticleAdapter(
    context: Context,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
): ItemListAdapter<ArticleSummaryEntity, SliderArticleAdapter.SliderViewHolder>(context) {

    /**
     * REpresent an HolderItem
     */
    inner class SliderViewHolder(
        val binding: SliderArticleItemBinding
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = SliderArticleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SliderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // When getItem yields null nothing is rebound, so the holder keeps what it last showed.
        getItem(position)?.let { article ->
            holder.binding.run {
                // Both premium indicators follow the same free flag.
                sliderArticlePremiumImage.isVisible = !article.free
                val currentTopic = article.topics.firstOrNull()
                // An article without topics gets an empty label rather than the previous card's
                // topic.
                topic.text = currentTopic?.name ?: ""
                title.text = article.title
                // The image is cleared first so that a recycled card never shows the previous
                // article's image while loading or when this article has none.
                sliderArticleImage.setImageDrawable(null)
                article.pictures.firstOrNull()?.let {
                    // Uses the last URL of the first picture. With no picture or no URLs, the
                    // image view stays empty.
                    it.urls?.lastOrNull()?.let {
                        sliderArticleImage.loadImage(it)
                    }
                }
                sliderArticleImagePremiumIndicator.isVisible = !article.free
                // The media icon is cleared when no format icon exists.
                mediaImage.setImageDrawable(ArticleHtml.instance.formatIcon(context, article.format))
                FavoriteBookmarkBinder.bindSummary(
                    context = context,
                    bookmarked = article.isIdListed && SessionManager.instance.isLoggedIn,
                    imageView = sliderArticleFavoriteImage,
                    onFavoriteClick = onFavoriteClick,
                    article = article
                )
                root.setOnClickListener {
                    // Uses the clicked view's context rather than the adapter's.
                    DeepLinkNavigator.openArticle(it.context, article)
                }
            }
        }
    }
}
