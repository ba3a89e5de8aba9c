package menu

import android.view.View
import analytics.AnalyticsDispatcher
import app.binding.MenuItemBinding
import app.helpers.ColorHelper
import app.helpers.toSlug
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity

class MenuItemViewHolder(
    private val binding: MenuItemBinding,
    private val onClick: (List<String>) -> Unit
) : MenuAdapter.MenuViewHolder(binding.root) {


    override fun bind(item : MenuAdapter.MenuItem2?) {

        // Only EntryItem is bound. Other item kinds leave the title, click
        // listener and background as they were.
        if (item is MenuAdapter.MenuItem2.EntryItem) {

            item.menuItem.let {

                binding.menuItemTitle.text = it.name

                binding.root.setOnClickListener { v -> onRootClicked(this, it, v) }


                // The background is changed only when item.backgroundColor parses. Otherwise the current
                // background stays.
                ColorHelper.instance.parseColorOrNull(item.backgroundColor)?.let { bgColor ->
                    binding.root.setBackgroundColor(bgColor)
                }
            }
        }
    }

    private fun onRootClicked(holder: MenuItemViewHolder, item: MenuItemEntity, view: View) {

        holder.onClick(item.links)

        // click_chapter3 and click carry the same slug of the item name.
        AnalyticsDispatcher.trackEvent(
            "click.navigation",
            mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "tab_bar_menu",
                "click_chapter3" to item.name.toSlug(),
                "click" to item.name.toSlug()
            )
        )


    }
}
