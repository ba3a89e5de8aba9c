/*
 * Shows a SupportAdapter ActionItem as a titled row and runs the item's onClick on tap; other
 * SupportItem kinds get neither a title nor a listener.
 */
package accountlist

import accountlist.SupportAdapter.SupportItem
import android.content.Context
import android.view.View
import app.binding.SupportItemBinding

class TextItemViewHolder(
    private val context: Context,
    private val binding: SupportItemBinding
) : SupportAdapter.SupportViewHolder(binding.root) {

    override fun bind(item: SupportItem?) {
        if(item is SupportItem.ActionItem){
            binding.supportItemTitle.text = item.title

            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    private fun onItemClick(item : SupportItem.ActionItem, it: View?) {
        item.onClick.invoke()
    }
}
