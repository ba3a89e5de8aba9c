/*
 * Lists related articles in a RecyclerView. Each row gets a view holder built from a freshly
 * inflated item binding, and the favorite callback given to the adapter is handed unchanged to
 * every holder. Rows are then bound by position.
 */
package app.related

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.ArticleToreadItemBinding

import fr.alrimex.edito.logic.article.entity.ArticleEntity.RelatedArticle

import recycler.ItemListAdapter

class RelatedArticleAdapter(
    context: Context,
    private val onRelatedFavoriteClick: (RelatedArticle) -> Unit
) : ItemListAdapter<RelatedArticle, RelatedArticleViewHolder>(context) {
    /** @see RecyclerView.Adapter.onBindViewHolder */
    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // A null item leaves the holder unbound, so it keeps whatever it showed before.
        val current = getItem(position) ?: return
        holder.bind(current)
    }

    /** @see RecyclerView.Adapter.onCreateViewHolder */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        // The row layout is inflated with the parent's context, while the holder receives the
        // adapter's context.
        return RelatedArticleViewHolder(
            context = this.context,
            binding = ArticleToreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onFavoriteClick = onRelatedFavoriteClick
        )
    }

}
