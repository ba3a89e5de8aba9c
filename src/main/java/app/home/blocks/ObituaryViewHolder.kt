/*
 * Shows an obituary block in the topic list: a title, a nested vertical list of notices and a
 * button that opens the block's page. The holder owns one inner adapter, created lazily and
 * attached in init, and each bind replaces its contents with the block's items. Both the button
 * and a tap on a notice send the same navigation analytics event before opening a page. The button
 * goes through openUrl with the block URL, and a notice goes through DeepLinkNavigator with its
 * own URL.
 */
package app.home.blocks

import app.home.blocks.TopicAdapter.Item
import app.home.blocks.TopicAdapter.ItemViewHolder
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsDispatcher
import app.binding.HomeObituaryBinding
import app.binding.HomeObituaryItemBinding
import app.helpers.DeepLinkNavigator
import app.helpers.bold
import app.helpers.formatDate
import app.helpers.isNightMode
import app.helpers.openUrl
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.ObituaryItemEntity
import recycler.GridSpacingDecoration
import recycler.ItemListAdapter

class ObituaryViewHolder(private val context: Context, private val binding: HomeObituaryBinding) : ItemViewHolder(
    binding.root
) {
    /**
     * Lazy, but it is first touched in init when it is set on the RecyclerView, so in practice it
     * exists from construction.
     */
    private val adapter: ObituaryAdapter by lazy { ObituaryAdapter(context) }

    init {
        with(binding) {
            rvObituaries.layoutManager = LinearLayoutManager(context)
            rvObituaries.addItemDecoration(GridSpacingDecoration(R.dimen.space_medium))
            rvObituaries.adapter = adapter
        }
    }

    override fun bind(item: Item?) {
        (item as? Item.BlockModel)?.blockItem?.let { blockItem ->
            if (blockItem is BlockItem.Obituary) {
                adapter.replaceAll(blockItem.items)
                binding.seeAllButton.setOnClickListener { onItemClick(this, blockItem, it) }

                // In night mode the dark title color falls back to the normal one. When neither is
                // set, the title keeps the color it had from earlier binds.
                if (context.resources.isNightMode()) {
                    val titleDarkColor = blockItem.titleDarkColor ?: blockItem.titleColor
                    titleDarkColor?.let { binding.tvTitle.setTextColor(Color.parseColor(it)) }
                } else {
                    blockItem.titleColor?.let { binding.tvTitle.setTextColor(Color.parseColor(it)) }
                }
            }
        }
    }

    private fun onItemClick(holder: ObituaryViewHolder, item: BlockItem.Obituary, view: View) {
        holder.sendClickEvent()
        holder.context.openUrl(item.url)
    }

    /**
     * Every call sends the same four fixed properties, so a button tap and a notice tap cannot be
     * told apart in this event.
     */
    private fun sendClickEvent() {
        val obituaryProperties = emptyMap<String, String>() +
            ("click_chapter1" to "transverse") +
            ("click_chapter2" to "in_feed") +
            ("click_chapter3" to "avis_de_deces") +
            ("click" to "avis_de_deces")
        AnalyticsDispatcher.trackEvent("click.navigation", obituaryProperties)
    }

    private inner class ObituaryAdapter(context: Context) : ItemListAdapter<ObituaryItemEntity, ObituaryAdapter.ObituaryItemViewHolder>(context) {
        override fun onBindViewHolder(holder: ObituaryItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObituaryItemViewHolder {
            val b = HomeObituaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ObituaryItemViewHolder(b)
        }


        inner class ObituaryItemViewHolder(private val binding: HomeObituaryItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
            fun bind(entity: ObituaryItemEntity?) {
                entity?.run {
                    binding.nameView.text = name
                    // The label string is followed by the publication date formatted as day/month
                    // and set in bold, e.g. a date of 7 March gives "07/03".
                    binding.dateView.text = SpannableStringBuilder().append(context.getString(R.string.home_obituary_item_date)).append(publicationDate.formatDate("dd/MM").bold())
                    binding.root.setOnClickListener {
                        sendClickEvent()
                        DeepLinkNavigator.openWebPage(context, R.string.home_obituary_title, url)
                    }
                }
            }
        }
    }
}
