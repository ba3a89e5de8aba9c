/*
 * Binds a single topic row: a switch labelled with the topic name and checked from its state, plus
 * a drag handle shown only for DraggableTopic items. Tapping the switch passes the topic to
 * onTopicClicked, and the view argument passed along the way is unused.
 */
package ui.preferences

import android.view.View
import app.binding.TopicItemBinding
import app.preferences.TopicsAdapter
import app.preferences.TopicsAdapter.TopicListItem
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

class TopicViewHolder(
    private val binding: TopicItemBinding,
    private val onTopicClicked: (CustomizationTopicEntity) -> Unit
) : TopicsAdapter.TopicViewHolder(binding) {

    private fun onTopicClick(topic: CustomizationTopicEntity, view: View){
        onTopicClicked(topic)
    }

    override fun bind(wrapper: TopicListItem) {
        // An item that is not a TopicItem, or that carries no topic, returns early and keeps the
        // previous binding, including its listener.
        val topicItem: TopicListItem.TopicItem = wrapper as? TopicListItem.TopicItem ?: return
        val topic: CustomizationTopicEntity = topicItem.topic ?: return
        // Only a wrapper that is both a TopicItem and a DraggableTopic shows the handle.
        if (wrapper is TopicListItem.DraggableTopic) {
            binding.topicItemDragIcon.visibility = View.VISIBLE
        } else {
            binding.topicItemDragIcon.visibility = View.GONE
        }
        binding.topicItemSwitch.text = topic.name
        // Setting isChecked does not trigger a click listener, so restoring the state here never
        // calls onTopicClicked.
        binding.topicItemSwitch.isChecked = topic.state
        binding.topicItemSwitch.setOnClickListener { view: View ->
            this.onTopicClick(
                topic,
                view
            )
        }
    }
}
