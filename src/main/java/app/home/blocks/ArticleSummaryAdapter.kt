/*
 * Lists related articles using one layout. Every holder is created as a
 * RelatedArticleItemViewHolder. Binding is left to the holder's bind, which receives the
 * adapter-wide compact flag set at construction.
 */
package app.home.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelatedArticleItemBinding
import recycler.ItemListAdapter
import fr.alrimex.edito.logic.article.entity.ArticleEntity

class ArticleSummaryAdapter(context: Context, private val compact: Boolean = false) :
    ItemListAdapter<ArticleEntity.RelatedArticle, ArticleSummaryAdapter.RelatedArticleViewHolder>(context) {

    /**
     * Typing the adapter on this abstract base keeps it independent of the concrete holder; each
     * subclass decides how a possibly null item and the compact flag are rendered.
     */
    abstract class RelatedArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ArticleEntity.RelatedArticle?, compact: Boolean)
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // The item is passed through even when null.
        holder.bind(getItem(position), compact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        val binding = RelatedArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedArticleItemViewHolder(context, binding)
    }
}
