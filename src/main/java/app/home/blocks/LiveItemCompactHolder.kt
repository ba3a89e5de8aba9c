/*
 * Binds one live entry of the topic list into a compact row: a day header when the entry opens a
 * new day and its group, the time, topic and title styled by urgency, a premium marker for
 * non-free entries, and a click handler that reports the article id and title. Items of any other
 * type are ignored.
 */
package app.home.blocks

import androidx.core.view.isVisible
import app.binding.LiveItemBinding
import app.helpers.formatTime
import app.helpers.toRelativeDayLabel
import article.favorite.TopicTextStyler

class LiveItemCompactHolder(
    private val binding: LiveItemBinding,
    private val onLiveItemClick: (id: String, title: String?) -> Unit
) : TopicAdapter.ItemViewHolder(binding.root) {
    override fun bind(item: TopicAdapter.Item?) {
        val liveItem = item as? TopicAdapter.Item.LiveItem ?: return
        binding.run {
            val creationDate = liveItem.liveItem.creationDate
            // Both flags are needed, so an entry that starts a new day but is not first in its
            // group gets no header.
            if (liveItem.isNewDay && liveItem.isFirstInGroup) {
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
            liveItemTopic.text = liveItem.liveItem.topicName
            // This line sets the top divider's final state, overriding the branch above: the
            // divider is hidden for the first entry of a group and shown otherwise.
            liveItemTopDivider.isVisible = !liveItem.isFirstInGroup
            liveItemTitle.text = liveItem.liveItem.title
            TopicTextStyler.applyTopicStyle(
                root.context,
                liveItemTopic,
                liveItemTitle,
                liveItem.liveItem.urgent
            )
            liveItemPremium.isVisible = !liveItem.liveItem.free
        }
        binding.root.setOnClickListener { onLiveItemClick(liveItem.liveItem.articleId, liveItem.liveItem.title) }
    }
}
