/*
 * Shows locality search results in a RecyclerView: each result becomes a LocalityItem, and an
 * empty result list becomes a single EmptyItem. Each item carries its own view type, which
 * getItemViewType reports and onCreateViewHolder uses to choose the view holder. A click on a
 * locality row goes to the callback given to the constructor.
 */
package app.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyResultItemBinding
import app.binding.SearchedLocalityItemBinding
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import recycler.ItemListAdapter
import ui.preferences.EmptyViewHolder
import ui.preferences.SearchLocalityViewHolder

class SearchTopicAdapter(
    context: Context,
    private val onCityClicked: (LocalityEntity) -> Unit,
) : ItemListAdapter<SearchTopicAdapter.SearchItem, SearchTopicAdapter.SearchViewHolder>(context) {

    companion object {
        const val EMPTY_ITEM = 1

        private const val LOCALITY_ITEM = 2
    }

    /**
     * The view type is fixed for each subclass, so a new kind of row needs a new constant and a
     * new branch in onCreateViewHolder.
     */
    sealed class SearchItem(val viewType: Int) {
        class EmptyItem : SearchItem(EMPTY_ITEM)
        class LocalityItem(val locality: LocalityEntity) : SearchItem(LOCALITY_ITEM)
    }

    abstract class SearchViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bind(item: SearchItem?)
    }

    /**
     * Handles any view type the adapter does not know. Binding it does nothing, so such a row
     * stays an empty View.
     */
    private inner class PlaceholderViewHolder(view: View) : SearchViewHolder(view) {
        override fun bind(item: SearchItem?) {
            // No data to bind...
        }
    }

    /**
     * A null item gives -1, which onCreateViewHolder maps to the placeholder holder instead of
     * failing.
     */
    override fun getItemViewType(position: Int) = getItem(position)?.viewType ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return when (viewType) {
            EMPTY_ITEM -> {
                val binding = EmptyResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(binding)
            }
            LOCALITY_ITEM -> {
                val binding = SearchedLocalityItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchLocalityViewHolder(context, binding, onCityClicked)
            }
            else -> PlaceholderViewHolder(View(context))
        }
    }

    override fun onBindViewHolder(viewHolder: SearchViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    fun showLocalities(localities: List<LocalityEntity>) {
        // An empty search still produces one row, so the list shows the empty-result layout rather
        // than nothing.
        replaceAll(
            if (localities.isNotEmpty()) localities.map { SearchItem.LocalityItem(it) }
            else listOf(SearchItem.EmptyItem())
        )
    }
}
