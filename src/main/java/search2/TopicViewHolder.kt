/*
 * Shows a topic's text in one row and passes taps on the whole row to the callback; non-topic
 * items and null topics are skipped.
 */
package search2

import app.binding.SearchTopicItemBinding
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity

class TopicViewHolder(
    private val binding: SearchTopicItemBinding,
    private val onTopicClicked: (SearchTopicResultEntity) -> Unit
) : BaseViewHolder(binding) {

    override fun bind(item: SearchItem) {
        if (item !is SearchItem.Topic) return
        val topic = item.topic ?: return

        binding.title.text = topic.text
        binding.root.setOnClickListener {
            onTopicClicked(topic)
        }
    }
}
