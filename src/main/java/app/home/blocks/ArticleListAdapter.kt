/*
 * Binds article summaries into large topic cards in a RecyclerView, on top of ItemListAdapter,
 * which supplies getItem and context. onCreateViewHolder inflates one card binding per holder.
 * onBindViewHolder fills the topic name, title, premium markers, first picture, format icon and
 * favorite bookmark, then wires card taps to DeepLinkNavigator.openArticle. Taps on the bookmark
 * reach the caller through onFavoriteClick.
 */
package app.home.blocks

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopicLargeArticleItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.loadImage
import article.favorite.FavoriteBookmarkBinder
import article2.ArticleHtml
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import recycler.ItemListAdapter
import session.SessionManager

class ArticleListAdapter(
    context: Context,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
) : ItemListAdapter<ArticleSummaryEntity, ArticleListAdapter.ArticleSummaryViewHolder>(context) {

    inner class ArticleSummaryViewHolder(val binding: TopicLargeArticleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ArticleSummaryViewHolder, position: Int) {
        Log.v("LOG-LOG", " >>> $position ")

        /**
         * When getItem gives null the holder is not touched, so a recycled card keeps the previous
         * article's content.
         */
        getItem(position)?.let { article ->
            Log.v("LOG-LOG", " >>> ARTICLE $position : ${article.title}")

            holder.binding.topicLargeArticle.also { binding ->
                binding.simpleArticlePremiumImage.isVisible = !article.free

                // An article with no topics gets an empty topic label instead of keeping the old
                // text.
                binding.topic.text = article.topics.firstOrNull()?.name ?: ""
                binding.title.text = article.title

                // Uses the last URL of the first picture; if there is none, the image view is left
                // empty.
                binding.simpleArticleImage.setImageDrawable(null)
                article.pictures.firstOrNull()?.urls?.lastOrNull()?.let {
                    binding.simpleArticleImage.loadImage(it)
                }

                // Both premium markers follow free, so they always show together.
                binding.simpleArticleImagePremiumIndicator.isVisible = !article.free
                // A null icon clears the previous drawable.
                binding.mediaImage.setImageDrawable(ArticleHtml.formatIcon(context, article.format))

                // The bookmark flag is true only when the article's isIdListed is set and
                // SessionManager reports a logged-in session; otherwise false is passed on.
                val isFavoriteVisible = article.isIdListed && SessionManager.isLoggedIn()
                FavoriteBookmarkBinder.bindSummary(
                    context,
                    isFavoriteVisible,
                    binding.simpleArticleFavoriteImage,
                    onFavoriteClick,
                    article,
                )

                // The listener is set again on every bind so it captures the article now shown,
                // not one from an earlier position of this recycled holder.
                binding.root.setOnClickListener {
                    DeepLinkNavigator.openArticle(it.context, article)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleSummaryViewHolder {
        Log.v("LOG-LOG", " >>> LIST ARTICLE ADAPTER CREATE")
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = TopicLargeArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleSummaryViewHolder(binding)
    }
}
