/*
 * Shows a single article row with its related-articles list and a bookmark icon. The nested list's
 * adapter is created once per holder and reused on every bind. bindSimpleArticle receives that
 * adapter and the favourite callback, and the bookmark icon is bound separately afterwards.
 */
package app.home.blocks

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SimpleArticleItemBinding
import article.favorite.FavoriteBookmarkBinder
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import session.SessionManager

class SimpleArticleHolder(
    private val context: Context,
    private val binding: SimpleArticleItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {
    private val adapter by lazy {
        ArticleSummaryAdapter(context, true)
    }

    init {
        // Reading adapter here forces the lazy value at construction time.
        binding.articleInclude.toReadRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.articleInclude.toReadRecyclerView.adapter = adapter
    }

    override fun bind(item: TopicAdapter.Item?) {
        val simple = item as? TopicAdapter.Item.ArticleItem ?: return
        binding.simpleArticleBlockTitle.isVisible = false
        with(SimpleArticleBinder) {
            binding.articleInclude.bindSimpleArticle(
                context = context,
                article = simple.article,
                onFavoriteClick = onFavoriteClick,
                relatedArticleAdapter = adapter,
                hideTopDivider = simple.startsNewRow
            )
        }
        // Sets the divider again after the binder has run: hidden when the article starts a new
        // row and shown otherwise.
        binding.articleInclude.simpleArticleTopDivider.isVisible = !simple.startsNewRow
        FavoriteBookmarkBinder.bindSummary(
            context = context,
            bookmarked = simple.article.isIdListed && SessionManager.instance.isLoggedIn,
            imageView = binding.articleInclude.favoriteImage,
            onFavoriteClick = onFavoriteClick,
            article = simple.article
        )
    }
}
