/*
 * Shows the user's topics as one flat, sectioned list. If there are preferred topics, a header is
 * followed by those topics, which can be dragged; then a second header is followed by the opt-in
 * topics, which stay fixed. replaceAll builds these items, and getItemViewType maps each item's
 * class to the view type that onCreateViewHolder uses. The drag helper reads the same topics
 * property and reports the new order of the preferred topics through onTopicsOrderChange.
 */
package app.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.PreferencesTopicHeaderItemBinding
import app.binding.TopicItemBinding
import app.helpers.createDragHelper
import customization.CustomizationTopicsWrapper
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import ui.preferences.TopicHeaderViewHolder
import ui.preferences.TopicViewHolder as TopicItemViewHolder

class TopicsAdapter(
    private val onTopicClicked: (topic: CustomizationTopicEntity) -> Unit,
    private val onTopicsOrderChange: (topics: List<CustomizationTopicEntity>) -> Unit,
) : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {

    sealed interface TopicListItem {

        abstract class TopicItem(open val topic: CustomizationTopicEntity) : TopicListItem

        data class FixedTopic(override val topic: CustomizationTopicEntity) : TopicItem(topic)

        data class DraggableTopic(override val topic: CustomizationTopicEntity) : TopicItem(topic)

        data class Header(@StringRes val title: Int, @StringRes val info: Int?) : TopicListItem
    }

    abstract class TopicViewHolder(view: ViewBinding) :
        RecyclerView.ViewHolder(view.root) {

        abstract fun bind(item: TopicListItem)
    }

    companion object {
        const val HEADER_ITEM = 0

        const val FIXED_ITEM = 1

        const val DRAGGABLE_ITEM = 2
    }

    private var topics = emptyList<TopicListItem>()

    /**
     * The helper is built on the first attachDragHelper call, and its lambdas read the topics
     * property each time they run.
     */
    private val touchHelper by lazy {
        // Drags stay between the first and the last DraggableTopic. For example, with preferred
        // topics A and B the list is header, A, B, header and so on, so the range is 1 to 2; with
        // no preferred topics both ends are -1. updatePreference sends only the draggable
        // entities, in their current order.
        createDragHelper(
            isDraggable = {
                isDraggableViewHolder(it)
            },
            getFirstDraggableItemPosition = { index ->
                topics.indexOfFirst { it is TopicListItem.DraggableTopic }
            },
            getLastDraggableItemPosition = {
                topics.indexOfLast { it is TopicListItem.DraggableTopic }
            },
            getData = { topics },
            updatePreference = {
                onTopicsOrderChange(
                    topics.filterIsInstance<TopicListItem.DraggableTopic>()
                        .map { it.topic }
                )
            }
        )
    }

    private fun isDraggableViewHolder(holder: RecyclerView.ViewHolder): Boolean {
        // This checks the view type, not the item, so header and fixed rows never start a drag,
        // and a holder of another class returns false.
        return (holder as? TopicViewHolder)?.itemViewType == DRAGGABLE_ITEM
    }

    override fun getItemViewType(position: Int): Int {
        // A position out of range gives -1, and onCreateViewHolder throws on that type.
        return when (topics.getOrNull(position)) {
            is TopicListItem.FixedTopic -> FIXED_ITEM
            is TopicListItem.DraggableTopic -> DRAGGABLE_ITEM
            is TopicListItem.Header -> HEADER_ITEM
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(topics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Fixed and draggable rows share one layout and one holder; only the drag helper
            // treats them differently.
            DRAGGABLE_ITEM, FIXED_ITEM -> {
                val topicBinding = TopicItemBinding.inflate(inflater, parent, false)
                TopicItemViewHolder(topicBinding, onTopicClicked)
            }

            HEADER_ITEM -> {
                val headerBinding =
                    PreferencesTopicHeaderItemBinding.inflate(inflater, parent, false)
                TopicHeaderViewHolder(headerBinding)
            }

            else -> {
                throw Throwable("Unsupported view type exception for viewType: $viewType")
            }
        }
    }

    override fun getItemCount() = topics.size

    fun attachDragHelper(preferredTopicsList: RecyclerView) {
        touchHelper.attachToRecyclerView(preferredTopicsList)
    }

    fun replaceAll(topicsWrapper: CustomizationTopicsWrapper) {
        val items = mutableListOf<TopicListItem>()
        // Show preferred topics
        if (topicsWrapper.preferredTopics.isNotEmpty()) {
            // The preferred header appears only with preferred topics, while the opt-in header is
            // always added, even when there are no opt-in topics.
            items.add(
                TopicListItem.Header(
                    title = R.string.preferences_topics_preferred_topics,
                    info = R.string.preferences_topics_preferred_topics_hint
                )
            )
            items.addAll(topicsWrapper.preferredTopics.map { TopicListItem.DraggableTopic(it) })
        }
        // Show optin topics
        items.add(
            TopicListItem.Header(
                title = R.string.preferences_topics_default_topics,
                info = null
            )
        )
        items.addAll(topicsWrapper.optinTopics.map { TopicListItem.FixedTopic(it) })
        // The drag helper reads this property through getData, so replacing it updates
        // drag bounds too.
        topics = items
        notifyDataSetChanged()
    }
}
