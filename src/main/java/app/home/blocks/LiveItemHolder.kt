/*
 * Binds a live entry on the home feed that can also carry its block's heading and "see more"
 * footer. bind casts the item and picks the instant to show. It then fills the row, the heading
 * and the footer in that order, and finally sets the row click. Holders are recycled, so each
 * branch sets visibility explicitly for both outcomes and no view keeps a state left by an earlier
 * item.
 */
package app.home.blocks

import android.graphics.Color
import androidx.core.view.isVisible
import app.binding.LiveHomeItemBinding
import app.helpers.formatTime
import app.helpers.isNightMode
import app.helpers.toRelativeDayLabel
import article.favorite.TopicTextStyler
import java.time.Instant
import topic.NavigationTag

class LiveItemHolder(
    private val binding: LiveHomeItemBinding,
    private val onLiveItemClick: (id: String, title: String?) -> Unit,
    private val onSeeMoreLiveClick: (navigationTag: String, filter: String?) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {
    override fun bind(item: TopicAdapter.Item?) {
        val liveItem = item as? TopicAdapter.Item.LiveHomeItem ?: return
        // Prefers the update time and falls back to the creation time.
        val updateDate = liveItem.liveItem.updateDate ?: liveItem.liveItem.creationDate
        bindItemContent(liveItem, updateDate)
        bindTitle(liveItem)
        bindSeeMore(liveItem)
        binding.root.setOnClickListener { onLiveItemClick(liveItem.liveItem.articleId, liveItem.liveItem.title) }
    }

    private fun bindItemContent(liveItem: TopicAdapter.Item.LiveHomeItem, updateDate: Instant) {
        binding.liveItemInclude.run {
            // The header shows only when both flags hold. It is labelled from the same instant as
            // the time below, which is the update time when one exists.
            if (liveItem.isNewDay && liveItem.isFirst) {
                liveItemTimeHeaderTitle.isVisible = true
                liveItemHeaderDivider.isVisible = true
                liveItemTopDivider.isVisible = false
                liveItemTimeHeaderTitle.text = updateDate.toRelativeDayLabel(binding.root.context)
            } else {
                liveItemTimeHeaderTitle.isVisible = false
                liveItemHeaderDivider.isVisible = false
                liveItemTopDivider.isVisible = true
            }
            time.text = updateDate.formatTime()
            liveItemTopic.text = liveItem.liveItem.topicName
            // This line sets the divider's final state after the branch above: hidden for the
            // first entry and shown otherwise.
            liveItemTopDivider.isVisible = !liveItem.isFirst
            liveItemTitle.text = liveItem.liveItem.title
            TopicTextStyler.applyTopicStyle(
                root.context,
                liveItemTopic,
                liveItemTitle,
                liveItem.liveItem.urgent
            )
            liveItemPremium.isVisible = !liveItem.liveItem.free
        }
    }

    private fun bindTitle(liveItem: TopicAdapter.Item.LiveHomeItem) {
        binding.liveHomeItemBlockTitle.apply {
            // A first entry with a null title keeps the heading hidden.
            if (liveItem.isFirst && liveItem.title != null) {
                isVisible = true
                text = liveItem.title
                val resources = context.resources
                // In night mode the dark colour is used when present and falls back to the light
                // one. When the chosen colour is null, the text colour is left as it was.
                val color = if (resources.isNightMode()) (liveItem.titleDarkColor ?: liveItem.titleColor) else liveItem.titleColor
                color?.let { setTextColor(Color.parseColor(it)) }
            } else {
                isVisible = false
            }
        }
    }

    private fun bindSeeMore(liveItem: TopicAdapter.Item.LiveHomeItem) {
        binding.liveHomeItemFooterButton.apply {
            if (liveItem.isLast) {
                isVisible = true
                // Opens the live section by its navigation tag, with no filter.
                setOnClickListener { onSeeMoreLiveClick(NavigationTag.LIVE.tag, null) }
            } else {
                isVisible = false
            }
        }
    }
}
