/*
 * Binds a section header in the topics list from string resource ids. The title is resolved on
 * each header bind. The info line is shown and filled only when the header carries an info id, and
 * is collapsed with GONE otherwise. Items that are not headers are ignored.
 */
package ui.preferences

import android.view.View
import app.binding.PreferencesTopicHeaderItemBinding
import app.preferences.TopicsAdapter
import app.preferences.TopicsAdapter.TopicListItem

class TopicHeaderViewHolder(private val binding: PreferencesTopicHeaderItemBinding) :
    TopicsAdapter.TopicViewHolder(binding) {

    override fun bind(wrapper: TopicListItem) {
        val headerItem: TopicListItem.Header = wrapper as? TopicListItem.Header ?: return
        binding.title.text = binding.root.context.getString(headerItem.title)
        // Visibility is set in both branches because holders are recycled. Without that, a row
        // reused from a header with info would keep its old text visible.
        if (headerItem.info != null) {
            binding.preferencesTopicHeaderItemInfo.visibility = View.VISIBLE
        } else {
            binding.preferencesTopicHeaderItemInfo.visibility = View.GONE
        }
        headerItem.info?.let { info ->
            binding.preferencesTopicHeaderItemInfo.text = binding.root.context.getString(info)
        }
    }
}
