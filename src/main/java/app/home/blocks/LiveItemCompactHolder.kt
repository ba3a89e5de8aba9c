package app.home.blocks

import androidx.core.view.isVisible
import app.binding.LiveItemBinding
import app.helpers.formatTime
import app.helpers.toRelativeDayLabel
import article.favorite.TopicTextStyler

class LiveItemCompactHolder(
    private val binding: LiveItemBinding,
    private val onLiveItemClick: (id: String, title: String?) -> Unit
) : HomeBlocks.BaseItemViewHolder(binding.root) {
    override fun bind(item: HomeBlocks.BlockState) {
        // Only the compact live state is bound here; other states leave the views untouched.
        val liveItem = item as? HomeBlocks.BlockState.LiveFeedItemCompact ?: return
        binding.run {
            // Header and time both use the creation date only, never an update date.
            val creationDate = liveItem.live.creationDate
            // The day header appears only on the first item, and only when the state requests it.
            if (liveItem.showTimeHeader && liveItem.isFirst) {
                liveItemTimeHeaderTitle.isVisible = true
                liveItemHeaderDivider.isVisible = true
                liveItemTopDivider.isVisible = false
                liveItemTimeHeaderTitle.text = creationDate.toRelativeDayLabel(root.context)
            } else {
                liveItemTimeHeaderTitle.isVisible = false
                liveItemHeaderDivider.isVisible = false
                liveItemTopDivider.isVisible = true
            }
            time.text = creationDate.formatTime()
            liveItemTopic.text = liveItem.live.topicText
            // Overrides the branch above: the divider is always visible exactly when the item is
            // not first.
            liveItemTopDivider.isVisible = !liveItem.isFirst
            liveItemTitle.text = liveItem.live.title
            TopicTextStyler.applyTopicStyle(
                context = root.context,
                topicView = liveItemTopic,
                titleView = liveItemTitle,
                isLive = liveItem.live.isLive
            )
            liveItemPremium.isVisible = !liveItem.live.isFree
        }
        binding.root.setOnClickListener { onLiveItemClick(liveItem.live.id, liveItem.live.title) }
    }
}
