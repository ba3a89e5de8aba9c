/*
 * Shows bookmarked article summaries in a RecyclerView on top of ItemListAdapter. setItems hands a
 * whole new list to replaceAll; each row gets its own FavoritesItemBinding in onCreateViewHolder,
 * and onBindViewHolder fills it from the article at that position. A removed bookmark's row stays
 * on screen until the owner passes a new list to setItems.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoritesItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.formatTime
import app.helpers.loadImage
import app.helpers.toRelativeDayLabel
import app.startup.PresenterLocator
import article2.ArticleHtml
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import recycler.ItemListAdapter

/**
 * The bookmarked articles of the favorites tab. A row opens its article; its remove button drops
 * the bookmark and then calls onChanged, so the owner can reload the list.
 */
class FavoritesAdapter(
    context: Context,
    private val onChanged: () -> Unit
) : ItemListAdapter<ArticleSummaryEntity, FavoritesAdapter.FavoriteViewHolder>(context) {

    class FavoriteViewHolder(val binding: FavoritesItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<ArticleSummaryEntity>) = replaceAll(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoriteViewHolder(FavoritesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        /**
         * A null item returns early, which leaves the recycled row showing whatever it was last
         * bound to.
         */
        val article = getItem(position) ?: return
        with(holder.binding) {
            // Row 0 has no divider above it; every later row has one.
            topDivider.isVisible = position > 0
            topic.text = article.topics.firstOrNull()?.name ?: ""
            title.text = article.title
            date.text = "${article.creationDate.toRelativeDayLabel(context)} à ${article.creationDate.formatTime()}"
            premiumImage.isVisible = !article.free
            imagePremiumIndicator.isVisible = !article.free
            // Cleared first so that a recycled row whose article has no picture does not keep the
            // previous image.
            image.setImageDrawable(null)
            // Loads the last URL of the first picture; no picture or no URLs leaves the image
            // empty.
            article.pictures.firstOrNull()?.urls?.lastOrNull()?.let { image.loadImage(it) }
            mediaImage.setImageDrawable(ArticleHtml.formatIcon(context, article.format))
            removeImage.setOnClickListener {
                // The listener captures this row's article, and rebinding the holder replaces it.
                PresenterLocator.articlePresenter.removeBookmark(article.id)
                onChanged()
            }
            root.setOnClickListener { DeepLinkNavigator.openArticle(it.context, article) }
        }
    }
}
