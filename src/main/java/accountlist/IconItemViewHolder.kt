/*
 * Shows a SupportAdapter IconActionItem as a titled row with an end icon and forwards taps to the
 * item's onClick; other SupportItem kinds leave the row untouched.
 */
package accountlist

import accountlist.SupportAdapter.SupportItem
import android.content.Context
import android.view.View
import app.binding.SupportItemBinding

class IconItemViewHolder(
    private val context: Context,
    private val binding: SupportItemBinding
) : SupportAdapter.SupportViewHolder(binding.root) {

    override fun bind(item: SupportItem?) {
        if(item is SupportItem.IconActionItem){
            binding.supportItemTitle.text = item.title

            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
            binding.supportItemEndIcon.setImageResource(item.iconRes)
            // Sets the end icon upright, whatever rotation the reused view had before.
            binding.supportItemEndIcon.rotation = 0f
        }
    }

    private fun onItemClick(item : SupportItem.IconActionItem, it: View?) {
        item.onClick.invoke()
    }
}
