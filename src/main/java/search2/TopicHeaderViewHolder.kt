/*
 * Shows a section header row, taking its title from the string resource carried by a Header item;
 * other items are ignored.
 */
package search2

import app.binding.SearchHeaderItemBinding

class TopicHeaderViewHolder(
    private val binding: SearchHeaderItemBinding
) : BaseViewHolder(binding) {

    override fun bind(item: SearchItem) {
        if (item is SearchItem.Header) {
            binding.titleView.text = binding.root.context.getString(item.titleRes)
        }
    }
}
