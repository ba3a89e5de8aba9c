/*
 * Renders an articles block in a topic feed: an optional colored title, a see-more button tied to
 * the block's slug, the first article as a large card with up to three related articles under it,
 * and the remaining articles in a horizontal slider. The holder is built once with the slider's
 * layout manager, spacing and adapter. After that, bind runs again for each block it shows, so
 * every branch sets visibility both ways to undo what an earlier block left behind. Favorite and
 * see-more taps go back to the owner through the two constructor callbacks.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TopicLargeSliderItemBinding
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

class ArticlesBlockViewHolder(
    private val context: Context,
    private val binding: TopicLargeSliderItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (id: String, topic: String?) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Created on first use; the related-articles list only reaches this adapter once a first
     * article with related articles is bound.
     */
    private val toReadAdapter by lazy { ArticleSummaryAdapter(context) }
    private val sliderAdapter by lazy { SliderArticleAdapter(context, onFavoriteClick) }
    /**
     * Read at construction, before any bind changes the title color, so a recycled holder can
     * return to the layout's own color when a block has no usable color.
     */
    private val defaultTitleColors = binding.firstArticle.largeArticleBlockTitle.textColors

    init {
        // Done once here rather than in bind: addItemDecoration appends another decoration on
        // every call, so repeating it per bind would stack the spacing.
        with(binding.largeSliderRecyclerView) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                    SpacingDecoration(spaceRes = R.dimen.space_medium, edgeSpaceRes = R.dimen.space_medium)
            )
            adapter = sliderAdapter
        }
    }

    override fun bind(state: TopicAdapter.Item?) {
        // Anything other than an articles-list block makes bind return at once, leaving the views
        // as the previous bind set them.
        val blockItem = (state as? TopicAdapter.Item.BlockModel)?.blockItem as? BlockItem.ArticlesList ?: return
        with(binding.firstArticle) {
            with(largeArticleBlockTitle) {
                if (blockItem.title != null) {
                    with(largeArticleBlockTitle) {
                        visibility = View.VISIBLE
                        text = blockItem.title
                        if (context.resources.isNightMode()) {
                            // In night mode the dark title color wins and titleColor is the
                            // fallback. With neither set, the layout's default text color is used.
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse.
                            blockItem.titleDarkColor?.let { titleColor ->
                                setTextColor(Color.parseColor(titleColor))
                            } ?: run {
                                blockItem.titleColor?.let { titleColor ->
                                    setTextColor(Color.parseColor(titleColor))
                                } ?: setTextColor(defaultTitleColors)
                            }
                        } else {
                            // Outside night mode the dark color is ignored: titleColor is used if
                            // present, otherwise the saved default color list.
                            blockItem.titleColor?.let { titleColor ->
                                setTextColor(Color.parseColor(titleColor))
                            } ?: setTextColor(defaultTitleColors)
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }
            with(largeArticleSeeMoreButton) {
                // The button is visible whenever showNext is set, but a tap does nothing when the
                // slug is null; the block title, possibly null, is passed along as the topic.
                if (blockItem.meta.showNext) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        blockItem.meta.slug
                                ?.let { tag ->
                                    onSeeMoreTopicClick(tag, blockItem.title)
                                }
                    }
                } else {
                    visibility = View.GONE
                }

            }
            // With no articles the large card is hidden and none of its children are touched.
            blockItem.articles.firstOrNull()?.let { firstArticle ->
                largeArticleWrapper.visibility = View.VISIBLE
                with(largeArticlePremiumImage) {
                    visibility = if (firstArticle.free) View.GONE else View.VISIBLE
                }
                with(largeArticleTopic) {
                    // Shows the name of the article's first topic, or an empty string when it has
                    // no topics.
                    text = firstArticle.topics.firstOrNull()?.name.orEmpty()
                }
                with(largeArticleTitle) {
                    text = firstArticle.title
                }
                with(largeArticleImage) {
                    // Uses the last URL of the first picture. The image is cleared first, so it
                    // stays empty when there is no picture or no URL.
                    setImageDrawable(null)
                    firstArticle.pictures
                            .firstOrNull()?.urls?.lastOrNull()?.let { url ->
                                loadImage(url)
                            }
                }
                with(largeArticleImagePremiumIndicator) {
                    visibility = if (firstArticle.free) View.GONE else View.VISIBLE
                }
                with(largeArticleMediaImage) {
                    // A null icon clears the current drawable.
                    val formatIcon = ArticleHtml.formatIcon(this@ArticlesBlockViewHolder.context, firstArticle.format)
                    setImageDrawable(formatIcon)
                }
                // The divider, header and list are shown or hidden together, depending only on
                // whether the first article has related articles.
                if (firstArticle.relatedArticles.isNotEmpty()) {
                    with(largeArticleDivider) {
                        visibility = View.VISIBLE
                    }
                    with(largeArticleToReadHeader) {
                        visibility = View.VISIBLE
                    }
                    with(largeArticleToReadRecyclerView) {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(context)
                        adapter = toReadAdapter
                    }
                    // At most three entries are shown: with five related articles only the first
                    // three are passed to the adapter.
                    toReadAdapter.replaceAll(firstArticle.relatedArticles.take(3))
                } else {
                    with(largeArticleDivider) {
                        visibility = View.GONE
                    }
                    with(largeArticleToReadHeader) {
                        visibility = View.GONE
                    }
                    with(largeArticleToReadRecyclerView) {
                        visibility = View.GONE
                    }
                }
                // Favorites
                val isFavorite = firstArticle.isIdListed && SessionManager.isLoggedIn()
                // The bookmark shows as favorite only when the article is id-listed and a session
                // is logged in, so a logged-out user sees every article as not favorite.
                FavoriteBookmarkBinder.bindSummary(
                        context,
                        isFavorite,
                        this.largeArticleFavoriteImage,
                        onFavoriteClick,
                        firstArticle,

                        )
                // Set on click listener
                largeArticleWrapper.setOnClickListener { view ->

                    DeepLinkNavigator.openArticle(view.context, firstArticle)
                }

            } ?: run { largeArticleWrapper.visibility = View.GONE }

        }
        // An empty block clears the adapter so a recycled holder drops the previous block's items.
        // Otherwise the slider asks sliceSafe for the range from 1 to the list size, leaving out
        // index 0, which is already in the large card.
        if (blockItem.articles.isEmpty()) {
            sliderAdapter.clear()
            with(binding.largeSliderRecyclerView) {
                visibility = View.GONE
            }
        } else {
            with(binding.largeSliderRecyclerView) {
                visibility = View.VISIBLE
            }
            sliderAdapter.replaceAll(blockItem.articles.sliceSafe(1, blockItem.articles.size))
        }
    }

}
