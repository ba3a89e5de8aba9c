/*
 * Shows each TopicMenuEntity as one inflated item whose root view displays the label and reports
 * clicks to onButtonClick with that entity. Storing the items and getItem come from
 * ItemListAdapter, which callers refill through replaceAll.
 */
package app.home.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NowSliderItemBinding
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import recycler.ItemListAdapter

class TopicMenuAdapter(
    context: Context,
    private val onButtonClick: (TopicMenuEntity) -> Unit
) : ItemListAdapter<TopicMenuEntity, TopicMenuAdapter.TopicViewHolder>(context) {

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // getItem can return null. In that case the holder keeps whatever it showed before.
        getItem(position)?.let { topicMenu ->
            holder.binding.root.apply {
                text = topicMenu.label
                // The listener captures the entity for this position, so every click reports the
                // topic currently shown.
                setOnClickListener { onButtonClick(topicMenu) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(NowSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The binding is kept public so onBindViewHolder can reach its root view.
     */
    inner class TopicViewHolder(val binding: NowSliderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
