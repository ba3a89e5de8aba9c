/*
 * Binds a Now block: an optional colored title above a list of topic menu buttons, whose clicks go
 * to onButtonClick through TopicMenuAdapter. A non-Now item makes now null, which hides the title
 * and the list and empties the adapter.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import app.binding.NowItemBinding
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import app.helpers.isNightMode

class NowBlockViewHolder(
    private val context: Context,
    private val binding: NowItemBinding,
    private val onButtonClick: (TopicMenuEntity) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {

    private val topicAdapter by lazy {
        TopicMenuAdapter(context, onButtonClick)
    }

    override fun bind(state: TopicAdapter.Item?) {
        bind((state as? TopicAdapter.Item.BlockModel)?.blockItem)
    }

    private fun bind(item: BlockItem?) {
        val now = item as? BlockItem.Now
        binding.titleView.apply {
            // Hidden when there is no title. This includes any item that is not a Now block.
            isVisible = now?.title != null
            text = now?.title ?: ""
            if (context.resources.isNightMode()) {
                // The dark color is preferred, with titleColor as fallback. With neither color,
                // the text keeps whatever color it had before.
                now?.titleDarkColor?.also { setTextColor(Color.parseColor(it)) }
                    ?: now?.titleColor?.also { setTextColor(Color.parseColor(it)) }
            } else {
                now?.titleColor?.also { setTextColor(Color.parseColor(it)) }
            }
        }

        binding.sliderList.apply {
            // The adapter is set again on every bind.
            adapter = topicAdapter
            isVisible = !now?.topicMenus.isNullOrEmpty()
        }
        // Runs even when the list is hidden, so a non-Now item also clears the previous topics.
        topicAdapter.replaceAll(now?.topicMenus ?: emptyList())
    }
}
