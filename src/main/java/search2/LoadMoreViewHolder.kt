/*
 * Row holding the load-more button. Each bind attaches a click listener that runs the callback
 * given at construction.
 */
package search2

import app.binding.SearchLoadMoreItemBinding

class LoadMoreViewHolder(
    private val binding: SearchLoadMoreItemBinding,
    private val onLoadMoreClick: () -> Unit
) : BaseViewHolder(binding) {

    override fun bind(item: SearchItem) {
        binding.loadMoreButton.setOnClickListener {
            onLoadMoreClick()
        }
    }
}
