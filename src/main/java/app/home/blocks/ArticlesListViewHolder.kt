/*
 * Renders an ArticlesList block as an optional coloured title, an optional see-more button and a
 * list of article cards. The holder owns one ArticleSliderAdapter, which is attached once in init
 * and refilled on every bind, so rebinding the holder to another block replaces its cards. Each
 * card is an inner ArticleCardViewHolder that binds its article through SimpleArticleBinder and
 * passes its own compact ArticleSummaryAdapter as relatedArticleAdapter. Favourite clicks from any
 * card go to the holder's onFavoriteClick. See-more clicks go to onSeeMoreTopicClick with the
 * block's slug and title.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleArticleLayoutBinding
import app.binding.TopicSimpleListItemBinding
import app.helpers.isNightMode
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import recycler.ItemListAdapter

class ArticlesListViewHolder(
    private val context: Context,
    private val binding: TopicSimpleListItemBinding,
    private val onFavoriteClick: (ArticleSummaryEntity) -> Unit,
    private val onSeeMoreTopicClick: (topicId: String, topicTitle: String?) -> Unit,
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Although it is lazy, init reads it, so it is created when the holder is built, and each
     * holder keeps one adapter for all the blocks it binds.
     */
    private val sliderAdapter: ArticleSliderAdapter by lazy { ArticleSliderAdapter(context) }

    init {
        binding.recyclerView.apply {
            // LinearLayoutManager defaults to vertical, so the cards are stacked vertically and do
            // not scroll sideways.
            layoutManager = LinearLayoutManager(context)
            adapter = sliderAdapter
        }
    }

    /**
     * Does nothing when the block has no slug.
     */
    private fun openTopic(block: BlockItem.ArticlesList, view: View) {
        val topicId = block.meta.slug ?: return
        onSeeMoreTopicClick(topicId, block.title)
    }

    override fun bind(blockState: TopicAdapter.Item?) {
        // Any item that is not a BlockModel wrapping an ArticlesList returns here, so the views
        // keep whatever the previous bind set.
        val item = (blockState as? TopicAdapter.Item.BlockModel)?.blockItem ?: return
        val block = item as? BlockItem.ArticlesList ?: return
        binding.title.apply {
            if (block.title != null) {
                visibility = View.VISIBLE
                text = block.title
                val resources = context.resources
                // In night mode titleDarkColor wins and falls back to titleColor. If both are
                // null, setTextColor is never called and the current colour stays.
                // Color.parseColor throws on a string it cannot parse.
                if (resources.isNightMode()) {
                    (block.titleDarkColor ?: block.titleColor)?.let {
                        setTextColor(Color.parseColor(it))
                    }
                } else {
                    block.titleColor?.let { setTextColor(Color.parseColor(it)) }
                }
            } else {
                visibility = View.GONE
            }
        }
        binding.seeMoreButton.apply {
            // The see-more button is shown and wired only when meta.showNext is true.
            if (block.meta.showNext) {
                visibility = View.VISIBLE
                setOnClickListener { openTopic(block, it) }
            } else {
                visibility = View.GONE
            }
        }
        // Replaces the card list with this block's articles.
        sliderAdapter.replaceAll(block.articles)
    }

    /**
     * Inner, so the cards can reach the holder's onFavoriteClick.
     */
    inner class ArticleSliderAdapter(context: Context) :
        ItemListAdapter<ArticleSummaryEntity, ArticleSliderAdapter.ArticleCardViewHolder>(context) {
        override fun onBindViewHolder(holder: ArticleCardViewHolder, position: Int) {
            // bindArticle accepts a null item and leaves the card unchanged in that case.
            holder.bindArticle(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleCardViewHolder {
            // attachToParent is false because RecyclerView adds the returned view to the parent
            // itself.
            val binding = SimpleArticleLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ArticleCardViewHolder(binding)
        }

        inner class ArticleCardViewHolder(
            private val binding: SimpleArticleLayoutBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Each card owns its own compact adapter. It is created in init when it is assigned to
             * toReadRecyclerView.
             */
            private val adapter: ArticleSummaryAdapter by lazy {
                ArticleSummaryAdapter(
                    context,
                    compact = true,
                )
            }

            init {
                binding.toReadRecyclerView.layoutManager = LinearLayoutManager(context)
                binding.toReadRecyclerView.adapter = adapter
            }

            fun bindArticle(article: ArticleSummaryEntity?) {
                article ?: return
                // with puts SimpleArticleBinder in scope, so bindSimpleArticle can be called as an
                // extension on this card's binding.
                with(SimpleArticleBinder) {
                    binding.bindSimpleArticle(
                        context = context,
                        article = article,
                        onFavoriteClick = onFavoriteClick,
                        relatedArticleAdapter = adapter,
                        hideTopDivider = false,
                    )
                }
            }
        }
    }
}
