/*
 * Renders a LinkList block from the topic feed as an optional title above a horizontal slider of
 * link buttons. bind accepts only a BlockModel carrying a BlockItem.LinkList; it sets up the
 * title, then attaches this holder's single LinkAdapter to the slider and hands it the block's
 * links. Tapping a button calls the onButtonClick given by the owner.
 */
package app.home.blocks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NowItemBinding
import app.binding.NowSliderItemBinding
import app.helpers.isNightMode
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.home.entity.BlockItem

class LinkListViewHolder(
    private val binding: NowItemBinding,
    private val onButtonClick: (LinkEntity) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {

    /**
     * Created lazily, once per holder, so every bind of this holder reuses the same adapter and
     * only replaces its links.
     */
    private val adapter by lazy { LinkAdapter(onButtonClick) }

    override fun bind(item: TopicAdapter.Item?) {
        // Items of any other kind return here, leaving the views as they were.
        if (item !is TopicAdapter.Item.BlockModel) return
        if (item.blockItem !is BlockItem.LinkList) return

        binding.titleView.apply {
            visibility = if (item.blockItem.title != null) View.VISIBLE else View.GONE
            text = item.blockItem.title ?: "" // logic treated above
            // In night mode titleDarkColor is used and titleColor is the fallback when it is null;
            // in day mode only titleColor counts. A null result keeps the current text color.
            val color = if (context.resources.isNightMode()) item.blockItem.titleDarkColor ?: item.blockItem.titleColor
            else item.blockItem.titleColor
            color?.let { setTextColor(Color.parseColor(it)) }
        }

        binding.sliderList.apply {
            visibility = View.VISIBLE
            // A fresh horizontal LinearLayoutManager is installed on every bind.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@LinkListViewHolder.adapter
        }

        adapter.setLinks(item.blockItem.links)
    }

    private class LinkAdapter(
        private val onButtonClick: (LinkEntity) -> Unit
    ) : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {

        private var links = emptyList<LinkEntity>()

        fun setLinks(links: List<LinkEntity>) {
            this.links = links
            // No diff is computed, so the whole slider is rebound for each new list.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = links.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            val binding = NowSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LinkViewHolder(binding, onButtonClick)
        }

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            // getOrNull skips binding for a position outside the current list.
            links.getOrNull(position)?.let(holder::bind)
        }

        private class LinkViewHolder(
            private val binding: NowSliderItemBinding,
            private val onButtonClick: (LinkEntity) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(link: LinkEntity) {
                binding.root.apply {
                    text = link.name
                    // The listener captures the link bound now, so a recycled button reports its
                    // current link.
                    setOnClickListener { onButtonClick.invoke(link) }
                }
            }
        }
    }
}
