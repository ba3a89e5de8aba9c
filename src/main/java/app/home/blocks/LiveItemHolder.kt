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
) : HomeBlocks.BaseItemViewHolder(binding.root) {
    override fun bind(item: HomeBlocks.BlockState) {
        val liveItem = item as? HomeBlocks.BlockState.LiveFeedItem ?: return
        // Prefers the update time and falls back to the creation time. Both may be null, so the
        // formatters receive a nullable Instant.
        val updateDate = liveItem.live.updateDate ?: liveItem.live.creationDate
        bindItemContent(liveItem, updateDate)
        bindTitle(liveItem)
        bindSeeMore(liveItem)
        binding.root.setOnClickListener { onLiveItemClick(liveItem.live.id, liveItem.live.title) }
    }

    private fun bindItemContent(liveItem: HomeBlocks.BlockState.LiveFeedItem, updateDate: Instant?) {
        binding.liveItemInclude.run {
            // Only the first item of a block can carry the day header, and only when the state
            // asks for it.
            if (liveItem.showTimeHeader && liveItem.isFirst) {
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
            liveItemTopic.text = liveItem.live.topicText
            // Applied after the header branch, so the divider always ends up visible exactly when
            // the item is not first.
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
    }

    private fun bindTitle(liveItem: HomeBlocks.BlockState.LiveFeedItem) {
        binding.liveHomeItemBlockTitle.apply {
            // The block title sits on the first item only and needs a button text.
            if (liveItem.isFirst && liveItem.buttonText != null) {
                isVisible = true
                text = liveItem.buttonText
                val resources = context.resources
                // In night mode the dark colour is preferred, falling back to the light one. If
                // both are null the text colour is left unchanged. Color.parseColor throws on a
                // string it cannot parse.
                val color = if (resources.isNightMode) (liveItem.darkColor ?: liveItem.lightColor) else liveItem.lightColor
                color?.let { setTextColor(Color.parseColor(it)) }
            } else {
                isVisible = false
            }
        }
    }

    private fun bindSeeMore(liveItem: HomeBlocks.BlockState.LiveFeedItem) {
        binding.liveHomeItemFooterButton.apply {
            if (liveItem.hasSeeMore) {
                isVisible = true
                // Always opens the live tag with no filter, whatever the item.
                setOnClickListener { onSeeMoreLiveClick(NavigationTag.LIVE.tag, null) }
            } else {
                isVisible = false
            }
        }
    }
}
