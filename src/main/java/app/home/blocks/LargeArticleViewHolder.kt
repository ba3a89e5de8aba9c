/*
 * Renders a topic block whose first article fills a large card and whose other articles go into a
 * vertical list. bind takes an ArticlesList block from the adapter item and calls bindLargeArticle
 * to fill the card. It then overrides the card's title colour and see-more button, and finally
 * passes the other articles to listAdapter. The card's related articles use a separate
 * relatedAdapter, so each list keeps its own rows across rebinds. Favourite clicks from the card
 * and from the list go through the same onFavoriteClick callback.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LargeArticleBlockBinding
import app.binding.TopicLargeListItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.isNightMode
import app.helpers.loadImage
import app.helpers.sliceSafe
import article.favorite.FavoriteBookmarkBinder
import article2.ArticleHtml
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import session.SessionManager

class LargeArticleViewHolder(
    private val context: Context,
    private val binding: TopicLargeListItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (topicId: String, topicTitle: String?) -> Unit,
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Created on first use. Only bindLargeArticle attaches it, and only when the first article has
     * related articles.
     */
    private val relatedAdapter: ArticleSummaryAdapter by lazy {
        ArticleSummaryAdapter(context)
    }

    /**
     * The init block touches this adapter, so it is created at construction and reused for every
     * bind of this holder.
     */
    private val listAdapter: ArticleListAdapter by lazy {
        ArticleListAdapter(context, onFavoriteClick)
    }
    /**
     * Captured once from the freshly inflated layout, before any bind changes it. A block with no
     * colour can then restore the layout's own title colours instead of keeping one from a
     * previously bound block.
     */
    private val defaultTitleColors = binding.firstArticle.largeArticleBlockTitle.textColors

    init {
        binding.articleList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun bind(state: TopicAdapter.Item?) {
        // Any other item type, or a null state, returns early and leaves the views as they were.
        val blockItem = (state as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.ArticlesList ?: return
        Log.v("LOG-LOG", "LIST SIZE : ${blockItem.articles.size}")

        // Receives null when the list is empty, so only the title and the hidden see-more button
        // are bound. Bound first, so the night title colour and see-more set below stay.
        bindLargeArticle(binding.firstArticle, blockItem, blockItem.articles.firstOrNull())

        binding.firstArticle.largeArticleBlockTitle.apply {
            if (blockItem.title != null) {
                visibility = View.VISIBLE
                text = blockItem.title
                val isNightMode = context.resources.isNightMode()
                // In night mode the dark colour wins and falls back to the light one. For example,
                // a null titleDarkColor with titleColor "#FF0000" gives red in both modes. A
                // string that Color.parseColor cannot read throws here.
                val colorHex = if (isNightMode) blockItem.titleDarkColor ?: blockItem.titleColor else blockItem.titleColor
                if (colorHex != null) setTextColor(Color.parseColor(colorHex)) else setTextColor(defaultTitleColors)
            } else {
                visibility = View.GONE
            }
        }

        // bindLargeArticle has just set this button to GONE, so it becomes visible only through
        // this step.
        binding.firstArticle.largeArticleSeeMoreButton.apply {
            if (blockItem.meta.showNext) {
                visibility = View.VISIBLE
                // The button stays visible but the click does nothing when the slug is null.
                setOnClickListener {
                    blockItem.meta.slug?.let { topicId ->
                        onSeeMoreTopicClick(topicId, blockItem.title)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }

        if (blockItem.articles.isEmpty()) {
            Log.v("LOG-LOG", "> LIST EMPTY")
            // Clearing stops the hidden list from holding the previous block's rows.
            listAdapter.clear()
            binding.articleList.visibility = View.GONE
        } else {
            // The first article is shown in the large block; the rest go to the list
            val remainingItems = blockItem.articles.sliceSafe(1, blockItem.articles.size)
            Log.v("LOG-LOG", "> LIST TO DRAW : ${remainingItems.size}")
            listAdapter.replaceAll(remainingItems)
            binding.articleList.visibility = View.VISIBLE
        }
    }

    /**
     * Fills one large card from the block and its first article. bind runs it before its own
     * title-colour and see-more steps, which overwrite what it sets for those views.
     */
    private fun bindLargeArticle(
        blockBinding: LargeArticleBlockBinding,
        blockItem: BlockItem.ArticlesList,
        article: ArticleSummaryEntity?,
    ) {
        blockBinding.largeArticleBlockTitle.apply {
            if (blockItem.title != null) {
                visibility = View.VISIBLE
                text = blockItem.title
                // Sets a colour only when titleColor is present. The night-mode choice and the
                // reset to the default happen afterwards in bind.
                blockItem.titleColor?.let { setTextColor(Color.parseColor(it)) }
            } else {
                visibility = View.GONE
            }
        }

        // Hidden here in every case; bind decides afterwards whether to show it.
        blockBinding.largeArticleSeeMoreButton.visibility = View.GONE

        // With no article the card is hidden, so nothing from a previous bind shows or opens.
        blockBinding.largeArticleWrapper.visibility = if (article == null) View.GONE else View.VISIBLE
        if (article == null) return

        // Both premium markers, this one and the image indicator below, follow the same free flag.
        blockBinding.largeArticlePremiumImage.visibility = if (!article.free) View.VISIBLE else View.GONE
        blockBinding.largeArticleTopic.text = article.topics.firstOrNull()?.name ?: ""
        blockBinding.largeArticleTitle.text = article.title

        // Uses the last URL of the first picture. The image is cleared first, so it stays empty
        // with no pictures.
        blockBinding.largeArticleImage.setImageDrawable(null)
        article.pictures.firstOrNull()?.urls?.lastOrNull()?.let {
            blockBinding.largeArticleImage.loadImage(it)
        }

        blockBinding.largeArticleImagePremiumIndicator.visibility = if (!article.free) View.VISIBLE else View.GONE
        // A null icon clears the previous drawable.
        blockBinding.largeArticleMediaImage.setImageDrawable(ArticleHtml.instance.formatIcon(context, article.format))

        if (article.relatedArticles.isNotEmpty()) {
            blockBinding.largeArticleDivider.visibility = View.VISIBLE
            blockBinding.largeArticleToReadHeader.visibility = View.VISIBLE
            blockBinding.largeArticleToReadRecyclerView.apply {
                visibility = View.VISIBLE
                // A new LinearLayoutManager is set on every bind that has related articles.
                layoutManager = LinearLayoutManager(context)
                adapter = relatedAdapter
            }
            // At most three related articles are shown; for example, five give the first three.
            relatedAdapter.replaceAll(article.relatedArticles.take(3))
        } else {
            blockBinding.largeArticleDivider.visibility = View.GONE
            blockBinding.largeArticleToReadHeader.visibility = View.GONE
            blockBinding.largeArticleToReadRecyclerView.visibility = View.GONE
        }

        // Shown as bookmarked only when the article is listed and a user is logged in, so a
        // logged-out user sees it as not bookmarked.
        FavoriteBookmarkBinder.bindSummary(
            context = context,
            bookmarked = article.isIdListed && SessionManager.Instance.isLoggedIn(),
            imageView = blockBinding.largeArticleFavoriteImage,
            onFavoriteClick = onFavoriteClick,
            article = article
        )

        // The listener captures this bind's article, and each rebind replaces it with a listener
        // for the new one.
        blockBinding.largeArticleWrapper.setOnClickListener {
            DeepLinkNavigator.openArticle(it.context, article)
        }
    }
}
