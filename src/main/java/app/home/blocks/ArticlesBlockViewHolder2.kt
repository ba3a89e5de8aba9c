/*
 * Binds an ArticlesList block into a card with two parts: the first article fills a large card,
 * and the articles after it go to a horizontal slider. The public bind(state) unwraps a BlockModel
 * and hands its BlockItem to the private bind. That method sets the title and its color for night
 * mode, toggles the see-more button, fills the large card with up to three related reads, wires
 * the customize button and finally feeds the slider. Clicks go out through the constructor
 * callbacks, except opening an article, which goes through DeepLinkNavigator. Both adapters are
 * lazy, and init forces the slider adapter so the slider has it before the first bind.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import article2.ArticleHtml
import app.binding.SpeciallyForYouItemBinding
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import recycler.SpacingDecoration
import app.helpers.DeepLinkNavigator
import app.helpers.isNightMode
import app.helpers.loadImage
import app.helpers.sliceSafe

class ArticlesBlockViewHolder2(
    private val context: Context,
    private val binding: SpeciallyForYouItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: ((String, String?) -> Unit),
    private val onCustomTopicClick: () -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Captured once, at construction, from the layout's title view. A reused holder can then
     * restore the original colors after it has shown a colored title.
     */
    private val defaultTitleColors = binding.firstArticle.largeArticleBlockTitle.textColors

    /**
     * Feeds the related-reads list inside the large card. It is attached to that RecyclerView only
     * on a bind whose first article has related articles.
     */
    private val articleAdapter by lazy {
        ArticleSummaryAdapter(context)
    }

    /**
     * Holds the articles after the first one. The init block below attaches it, so it is created
     * with the holder.
     */
    private val topicAdapter by lazy {
        SliderArticleAdapter(context, onFavoriteClick)
    }

    init {
        binding.largeSliderRecyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // The same space_medium dimension is used between items and at the edges.
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    spaceRes = R.dimen.space_medium,
                    edgeSpaceRes = R.dimen.space_medium
                )
            )
            recyclerView.adapter = topicAdapter
        }
    }

    /**
     * A state other than BlockModel binds null, which changes nothing, so the views keep their
     * last content.
     */
    override fun bind(state: TopicAdapter.Item?) {
        bind((state as? TopicAdapter.Item.BlockModel)?.blockItem)
    }

    private fun bind(item: BlockItem?) {
        // Any other block type, or null, leaves every view as it was.
        if (item is BlockItem.ArticlesList) {
            binding.firstArticle.run {
                largeArticleBlockTitle.apply {
                    item.title?.also {
                        isVisible = true
                        text = it
                        // In night mode the dark color wins and titleColor is the fallback. With
                        // neither, the layout's default text color is used. Color.parseColor throws
                        // IllegalArgumentException on a malformed color string.
                        if (context.resources.isNightMode()) {
                            (item.titleDarkColor ?: item.titleColor)?.also { setTextColor(Color.parseColor(it)) }
                                ?: setTextColor(defaultTitleColors)
                        } else {
                            item.titleColor?.also { setTextColor(Color.parseColor(it)) } ?: setTextColor(defaultTitleColors)
                        }
                    } ?: run {
                        isGone = true
                    }
                }
                largeArticleSeeMoreButton.apply {
                    if (item.meta.showNext) {
                        isVisible = true
                        setOnClickListener {
                            // The button is shown whenever showNext is set, but the click does
                            // nothing without a slug.
                            onSeeMoreClick(item)
                        }
                    } else {
                        isGone = true
                    }
                }
                // With an empty list the large-article card is hidden.
                item.articles.firstOrNull()?.let { article ->
                    largeArticleWrapper.isVisible = true
                    largeArticlePremiumImage.isVisible = !article.free
                    // Falls back to an empty string when there is no topic, so a recycled view
                    // does not keep the previous article's topic.
                    largeArticleTopic.text = article.topics.firstOrNull()?.name ?: ""
                    largeArticleTitle.text = article.title
                    // The image is cleared first, so an article with no picture or URL does not
                    // show the previous article's image. When there are URLs, the last one in the
                    // first picture's list is loaded.
                    largeArticleImage.setImageDrawable(null)
                    article.pictures.firstOrNull()?.let { picture ->
                        picture.urls?.lastOrNull()?.let { pictureUrl ->
                            largeArticleImage.loadImage(pictureUrl)
                        }
                    }
                    largeArticleImagePremiumIndicator.isVisible = !article.free
                    largeArticleMediaImage.setImageDrawable(ArticleHtml.instance.formatIcon(context, article.format))

                    if (article.relatedArticles.isNotEmpty()) {
                        largeArticleDivider.isVisible = true
                        largeArticleToReadHeader.isVisible = true
                        largeArticleToReadRecyclerView.apply {
                            isVisible = true
                            // A new LinearLayoutManager is set on every such bind.
                            layoutManager = LinearLayoutManager(context)
                            adapter = articleAdapter
                            // At most three related articles are shown. For example, five related
                            // articles show only the first three.
                            articleAdapter.replaceAll(article.relatedArticles.take(3))
                        }
                    } else {
                        largeArticleDivider.isGone = true
                        largeArticleToReadHeader.isGone = true
                        largeArticleToReadRecyclerView.isGone = true
                    }

                    // Set again on every bind, so a click opens the article bound now, not an
                    // earlier one.
                    largeArticleWrapper.setOnClickListener { view -> openArticle(article, view) }
                } ?: run { largeArticleWrapper.isGone = true }
            }

            binding.customButton.apply {
                text = context.getString(R.string.specially_for_you_customize)
                // A bound method reference. onCustomizeClick ignores the View and only calls
                // onCustomTopicClick.
                setOnClickListener(this@ArticlesBlockViewHolder2::onCustomizeClick)
            }

            if (item.articles.isEmpty()) {
                topicAdapter.clear()
                binding.largeSliderRecyclerView.isGone = true
            } else {
                // Starting at index 1 leaves out the first article, which the large card already
                // shows. For example, four articles give the slider the other three.
                topicAdapter.replaceAll(item.articles.sliceSafe(start = 1, item.articles.size))
                binding.largeSliderRecyclerView.isVisible = true
            }
        }
    }

    private fun onSeeMoreClick(item: BlockItem.ArticlesList) {
        // The slug is passed as the topic id, together with the block title, which may be null.
        item.meta.slug?.let { topicId ->
            onSeeMoreTopicClick(topicId, item.title)
        }
    }

    private fun onCustomizeClick(view: View) {
        onCustomTopicClick()
    }

    private fun openArticle(article: ArticleSummaryEntity, view: View) {
        DeepLinkNavigator.openArticle(view.context, article = article)
    }
}
