/*
 * Renders an ArticlesList block as a header image with an optional logo, one large featured
 * article and a slider holding the rest. bind picks the day or night header image and the logo,
 * then hands the first article to bindLargeArticle and the remaining articles to a
 * SliderArticleAdapter. bindLargeArticle fills the included large-article layout with the title,
 * premium markers, topic, picture, format icon, up to three related articles, the favourite
 * control and a click that opens the article. Both adapters belong to the holder and are refilled
 * on each bind.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LargeArticleBlockBinding
import app.binding.TopicLargeSliderWithImageItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.isNightMode
import app.helpers.loadImage
import app.helpers.sliceSafe
import article.favorite.FavoriteBookmarkBinder
import article2.ArticleHtml
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import recycler.SpacingDecoration
import session.SessionManager

class LargeSliderViewHolder(
    private val context: Context,
    private val binding: TopicLargeSliderWithImageItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Created in init when it is assigned to the RecyclerView, and shared by every block this
     * holder binds.
     */
    private val sliderAdapter: SliderArticleAdapter by lazy {
        SliderArticleAdapter(context, onFavoriteClick)
    }
    /**
     * Created only the first time a featured article with related articles is bound.
     */
    private val toReadAdapter: ArticleSummaryAdapter by lazy {
        ArticleSummaryAdapter(context)
    }
    /**
     * Captured from the freshly inflated layout, before any block colour is applied. This lets a
     * block without titleColor restore the layout's colours after a recycled holder has shown a
     * coloured title.
     */
    private val defaultTitleColors = binding.largeSliderFirstArticleInclude.largeArticleBlockTitle.textColors

    init {
        binding.largeSliderRecyclerView.apply {
            // The decoration is added once here; decorations accumulate, so adding it in bind
            // would stack the spacing on every rebind.
            addItemDecoration(SpacingDecoration(R.dimen.space_medium, R.dimen.space_medium))
            this.adapter = sliderAdapter
        }
    }

    private fun bindLargeArticle(
        binding: LargeArticleBlockBinding,
        block: BlockItem.ArticlesList,
        firstArticle: ArticleSummaryEntity?,
    ) = with(binding) {
        largeArticleBlockTitle.apply {
            // A null title hides the header. Without titleColor the layout's default colour is
            // used; a set titleColor must be a string Color.parseColor accepts, such as "#RRGGBB",
            // or parseColor throws.
            if (block.title != null) {
                visibility = View.VISIBLE
                text = block.title
                block.titleColor?.let { setTextColor(Color.parseColor(it)) } ?: setTextColor(defaultTitleColors)
            } else {
                visibility = View.GONE
            }
        }
        // This layout never shows its own see-more button.
        largeArticleSeeMoreButton.visibility = View.GONE
        largeArticleWrapper.visibility = if (firstArticle == null) View.GONE else View.VISIBLE
        // With no article, only the title state above is applied and the wrapper is hidden.
        firstArticle ?: return@with
        largeArticlePremiumImage.visibility =
            if (firstArticle.free) View.GONE else View.VISIBLE
        // An article with no topics shows an empty topic.
        largeArticleTopic.text = firstArticle.topics.firstOrNull()?.name ?: ""
        largeArticleTitle.text = firstArticle.title
        // Uses the last URL of the first picture. The image is cleared first, so it stays empty
        // when there is no picture or its urls are null or empty.
        largeArticleImage.setImageDrawable(null)
        firstArticle.pictures.firstOrNull()?.let { picture ->
            picture.urls?.lastOrNull()?.let { url ->
                largeArticleImage.loadImage(url)
            }
        }
        largeArticleImagePremiumIndicator.visibility =
            if (firstArticle.free) View.GONE else View.VISIBLE
        largeArticleMediaImage.setImageDrawable(ArticleHtml.formatIcon(context, firstArticle.format))
        // The layout manager and adapter are reassigned on each such bind. take(3) shows the first
        // three of five related articles, or both of two.
        if (firstArticle.relatedArticles.isNotEmpty()) {
            largeArticleDivider.visibility = View.VISIBLE
            largeArticleToReadHeader.visibility = View.VISIBLE
            largeArticleToReadRecyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)
                adapter = toReadAdapter
            }
            toReadAdapter.replaceAll(firstArticle.relatedArticles.take(3))
        } else {
            largeArticleDivider.visibility = View.GONE
            largeArticleToReadHeader.visibility = View.GONE
            largeArticleToReadRecyclerView.visibility = View.GONE
        }
        // The favourite control is shown only for an article whose isIdListed is true, and only
        // while a session is logged in.
        val showFavorite = firstArticle.isIdListed && SessionManager.isLoggedIn()
        FavoriteBookmarkBinder.bindSummary(
            context,
            showFavorite,
            largeArticleFavoriteImage,
            onFavoriteClick,
            firstArticle,
        )
        // The listener captures this bind's article, so a rebind replaces it with the new one.
        largeArticleWrapper.setOnClickListener { navigateToArticle(firstArticle, it) }
    }

    private fun navigateToArticle(article: ArticleSummaryEntity, view: View) {
        DeepLinkNavigator.openArticle(view.context, article)
    }

    override fun bind(blockState: TopicAdapter.Item?) {
        val item = (blockState as? TopicAdapter.Item.BlockModel)?.blockItem
                as? BlockItem.ArticlesList ?: return
        val resources = binding.root.context.resources
        // Night mode uses darkImage with no fallback to image, and the chosen value is passed to
        // loadImage as it is.
        val mediaPath = if (resources.isNightMode()) item.darkImage else item.image
        binding.blockImage.loadImage(mediaPath)
        // Any other secondaryImage value hides the logo. In that case the drawable from an earlier
        // bind stays set but is not visible.
        val secondaryImageVisibility = when (item.secondaryImage) {
            BlockItem.ArticlesList.ImageType.FREE_CONTENT -> {
                binding.headerSecondaryImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.long_logo)
                )
                true
            }

            BlockItem.ArticlesList.ImageType.PREMIUM_CONTENT -> {
                binding.headerSecondaryImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_premium_article)
                )
                true
            }

            else -> false
        }
        binding.headerSecondaryImage.visibility =
            if (secondaryImageVisibility) View.VISIBLE else View.GONE
        // The first article is shown large, the remaining ones go to the slider.
        bindLargeArticle(
            binding.largeSliderFirstArticleInclude,
            item,
            item.articles.firstOrNull(),
        )
        // For example, with four articles the first is shown large and sliceSafe(1, 4) passes
        // articles two to four to the slider. With one article the slider stays visible and
        // receives sliceSafe(1, 1).
        if (item.articles.isEmpty()) {
            sliderAdapter.clear()
            binding.largeSliderRecyclerView.visibility = View.GONE
        } else {
            sliderAdapter.replaceAll(item.articles.sliceSafe(1, item.articles.size))
            binding.largeSliderRecyclerView.visibility = View.VISIBLE
        }
    }
}
