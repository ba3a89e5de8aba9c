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
) : HomeBlocks.BaseItemViewHolder(binding.root) {
    /**
     * Created once per holder and reused on every bind; the init block below attaches it to the
     * nested list.
     */
    private val adapter by lazy {
        ArticleSummaryAdapter(context, true)
    }

    init {
        binding.articleInclude.toReadRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.articleInclude.toReadRecyclerView.adapter = adapter
    }

    override fun bind(item: HomeBlocks.BlockState) {
        // Any other state is ignored, so the views keep whatever the previous bind set.
        val simple = item as? HomeBlocks.BlockState.ArticleFeedItem ?: return
        binding.simpleArticleBlockTitle.isVisible = false
        SimpleArticleBinder.bindSimpleArticle(
            binding = binding.articleInclude,
            context = context,
            item = simple.article,
            onFavoriteClick = onFavoriteClick,
            actionListAdapter = adapter,
            showMediaIndicator = false
        )
        // The first item of a block has no divider above it.
        binding.articleInclude.simpleArticleTopDivider.isVisible = !simple.isFirst
        // The bookmark icon needs both an id-listed article and a logged-in session.
        FavoriteBookmarkBinder.bindSummary(
            context = context,
            show = simple.article.isIdListed && SessionManager.instance.isLoggedIn,
            imageView = binding.articleInclude.simpleArticleFavoriteImage,
            onFavoriteClick = onFavoriteClick,
            article = simple.article
        )
    }
}
