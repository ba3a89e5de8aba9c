/*
 * Binds a HeaderItem's title and, when parseColorOrNull returns a color, its background; any other
 * item type leaves the view as it was.
 */
package menu

import app.binding.MenuHeaderBinding
import app.helpers.ColorHelper

class HeaderViewHolder(private val binding: MenuHeaderBinding) : MenuAdapter.MenuViewHolder(binding.root) {
    override fun bind(item: MenuAdapter.MenuItem2?) {
        item as? MenuAdapter.MenuItem2.HeaderItem ?: return

        val menuItem = item.menuItem

        binding.title.text = menuItem.name

        ColorHelper.instance.parseColorOrNull(item.backgroundColor)?.let {
            binding.root.setBackgroundColor(it.toInt())
        }

    }
}
