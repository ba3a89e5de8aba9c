/*
 * Holds the empty-result row of the search list. bind does nothing, so the row shows only what its
 * layout defines, whatever item is passed.
 */
package ui.preferences

import app.binding.EmptyResultItemBinding
import app.preferences.SearchTopicAdapter.SearchItem
import app.preferences.SearchTopicAdapter.SearchViewHolder

class EmptyViewHolder(binding: EmptyResultItemBinding) :
    SearchViewHolder(binding.root) {
    override fun bind(item: SearchItem?) {
    }
}
