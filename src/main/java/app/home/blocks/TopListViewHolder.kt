/*
 * Renders a ranked list of articles inside the topic feed: an optional colored title and logo
 * above a nested vertical list. The holder owns an inner adapter, set up in init, and each bind
 * swaps in the block's articles. Each article row shows its title and first topic, plus a rank
 * image for the first five indexes. A tap on a row opens the article through DeepLinkNavigator.
 */
package app.home.blocks

import app.home.blocks.TopicAdapter.Item
import app.home.blocks.TopicAdapter.ItemViewHolder
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TopListArticleItemBinding
import app.binding.TopListItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.isNightMode
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import recycler.ItemListAdapter

class TopListViewHolder(
    private val context: Context,
    private val binding: TopListItemBinding
) : ItemViewHolder(
    binding.root
) {
    private val adapter: TopListAdapter by lazy { TopListAdapter(context) }

    init {
        binding.topArticles.layoutManager = LinearLayoutManager(context)
        binding.topArticles.adapter = adapter
    }

    override fun bind(item: Item?) {
        (item as? Item.BlockModel)?.blockItem?.let { blockItem ->
            if (blockItem is BlockItem.TopList) {
                val color = blockItem.titleColor?.let { Color.parseColor(it) }
                // The dark color falls back to the normal one, so a block with only titleColor
                // uses it in both themes.
                val darkColor = blockItem.titleDarkColor?.let { Color.parseColor(it) } ?: color

                with(binding) {
                    with(title) {
                        if (null != blockItem.title) {
                            visibility = View.VISIBLE
                            text = blockItem.title

                            val isNightMode = context.resources.isNightMode()

                            // When no color applies, the title and logo keep whatever tint they
                            // had before.
                            if (isNightMode && null != darkColor) {
                                setTextColor(darkColor)
                                logo.setColorFilter(darkColor)
                            } else if (null != color) {
                                setTextColor(color)
                                logo.setColorFilter(color)
                            }
                        } else {
                            // With no title only the title view is hidden, and the logo's
                            // visibility is not changed.
                            visibility = View.GONE
                        }
                    }
                }
                adapter.replaceAll(blockItem.articles)
            }
        }
    }

    private inner class TopListAdapter(context: Context) : ItemListAdapter<ArticleSummaryEntity, TopListAdapter.ArticleViewHolder>(context) {
        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
            val binding = TopListArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleViewHolder(binding)
        }


        inner class ArticleViewHolder(private val binding: TopListArticleItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
            fun bind(entity: ArticleSummaryEntity?) {
                entity?.run {
                    binding.tvTitle.text = title
                    // Shows the first topic's name. An empty list leaves the text empty.
                    binding.tvTopics.text = topics.firstOrNull()?.name

                    // Reset first because row holders are recycled, and only the top entry turns
                    // the tag back on.
                    binding.tvTag.visibility = View.GONE
                    // The rank comes from indexOf on the entity, not from the bind position.
                    // Indexes 0 to 4 map to rank images one to five, e.g. the third article gets
                    // ic_three, and any other index clears the image.
                    val drawable = when (indexOf(this)) {
                        0 -> {
                            binding.tvTag.visibility = View.VISIBLE
                            ContextCompat.getDrawable(context, R.drawable.ic_one)
                        }
                        1 -> ContextCompat.getDrawable(context, R.drawable.ic_two)
                        2 -> ContextCompat.getDrawable(context, R.drawable.ic_three)
                        3 -> ContextCompat.getDrawable(context, R.drawable.ic_four)
                        4 -> ContextCompat.getDrawable(context, R.drawable.ic_five)
                        else -> null
                    }
                    binding.ivPosition.setImageDrawable(drawable)
                    // The rank image is tinted with the primary color on every bind, whatever the
                    // block's title color is.
                    binding.ivPosition.setColorFilter(ContextCompat.getColor(context, R.color.primary))
                    binding.root.setOnClickListener {
                        openArticle(this, it)
                    }
                }
            }

            private fun openArticle(article: ArticleSummaryEntity, view: View) {
                DeepLinkNavigator.openArticle(view.context, article)
            }
        }
    }
}
