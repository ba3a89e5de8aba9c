/*
 * Common parent that lets the adapter bind any search row through one bind call.
 */
package search2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: SearchItem)
}
