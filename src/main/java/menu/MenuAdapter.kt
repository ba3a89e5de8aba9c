/*
 * Flattens MenuItemV2Entity sections into one RecyclerView list of MenuItem2 rows and maps each
 * row's viewType number to a holder. setItems is the entry point: it clears the list, adds an
 * optional image row per section, then header, entry or expandable rows for that section's items,
 * and finally one carousel row and one footer row. ScrollListener is exposed for the host to
 * attach to the RecyclerView and reports image rows that reach the top through onItemFound. Clicks
 * from the holders come back through onItemClick as a list of link strings.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuCarouselBinding
import app.binding.MenuCollapsibleItemBinding
import app.binding.MenuFooterBinding
import app.binding.MenuHeaderBinding
import app.binding.MenuItemBinding
import app.binding.MenuTitleBinding
import app.logging.LogFacade
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import recycler.ItemListAdapter

class MenuAdapter(
    context: Context,
    private val onItemClick: (List<String>) -> Unit,
    onItemFound: (position: MenuItem2, index: Int) -> Unit,
) : ItemListAdapter<MenuAdapter.MenuItem2, MenuAdapter.MenuViewHolder>(context) {

    companion object

    val scrollListener = ScrollListener(onItemFound)

    /**
     * Each subtype fixes its viewType number, which getItemViewType returns and onCreateViewHolder
     * switches on, so both must use the same numbers.
     */
    sealed class MenuItem2(val viewType: Int) {
        class EntryItem(val menuItem: MenuItemEntity, val backgroundColor: String?) : MenuItem2(1)
        class ImageItem(val imageTitle: String, val backgroundColor: String?) : MenuItem2(4)
        class HeaderItem(val menuItem: MenuItemEntity, val backgroundColor: String?) : MenuItem2(5)
        class FooterItem() : MenuItem2(6)
        class CarouselItem(val carousel: List<MenuCarouselItemEntity>) : MenuItem2(3)
        class ExpandableItem(val menuItem: MenuItemEntity, val backgroundColor: String?, var expanded: Boolean) : MenuItem2(2)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item gives -1, which falls to the else branch and gets an empty View.
        return getItem(position)?.viewType ?: -1
    }

    /**
     * Fallback holder for view types with no case; it shows nothing.
     */
    private inner class EmptyViewHolder(itemView: View) : MenuViewHolder(itemView) {
        override fun bind(item: MenuItem2?) {

        }
    }

    abstract class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: MenuItem2?)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return when (viewType) {
            1 -> MenuItemViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            2 -> ExpandableViewHolder(context, MenuCollapsibleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            3 -> NestedCarouselViewHolder(context, MenuCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            4 -> SubscribeViewHolder2(MenuTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            5 -> HeaderViewHolder(MenuHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> SubscribeViewHolder(MenuFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> EmptyViewHolder(View(context))
        }
    }

    inner class ScrollListener(private val onItemFound: (position: MenuItem2, index: Int) -> Unit) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With any layout manager other than LinearLayoutManager, the listener does nothing.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // NO_POSITION, for example with an empty list, stops here.
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION } ?: return
            val item = getItem(firstVisibleItem)

            // Only image items (view type 4) are reported while scrolling
            if (item?.viewType == 4) {
                // Exceptions thrown by the callback are caught and logged as warnings, so
                // scrolling goes on.
                runCatching { onItemFound(item, firstVisibleItem) }
                    .onFailure { LogFacade.instance.warn("No item found:", it) }
            }
        }
    }

    /**
     * Example: one section with a non-blank image and items [HEADER with 2 visible children, plain
     * entry with none, entry with 3 visible children] gives Image, Header, Entry, Entry, Entry,
     * Expandable, then Carousel and Footer, 8 rows in all.
     */
    fun setItems(menuItems: List<MenuItemV2Entity>, menuCarouselItems: List<MenuCarouselItemEntity>) {
        // Replaces the rows of an earlier call.
        clear()
        menuItems.forEach { item ->
            // Every UI mode other than explicit light mode uses the dark variants
            val isDarkTheme = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) != android.content.res.Configuration.UI_MODE_NIGHT_NO
            // Image and color are chosen per section from the current configuration, and that
            // color is shared by every row the section produces.
            val image = if (isDarkTheme) item.darkImage else item.image
            val color = if (isDarkTheme) item.backgroundDarkColor else item.backgroundColor
            if (image != null && image.isNotBlank()) {
                add(
                    MenuItem2.ImageItem(
                        image,
                        color,
                    )
                )
            }
            item.items.forEach {
                when (it.type) {

                    MenuItemEntity.Type.HEADER -> {
                        add(MenuItem2.HeaderItem(it, color))

                        // Header children are added as flat EntryItems, so their own sub-items
                        // never produce an expandable row.
                        it.getVisibleMenuItems()?.forEach { v ->
                            add(MenuItem2.EntryItem(v, color))
                        }
                    }

                    else -> {
                        if (it.getVisibleMenuItems().isNullOrEmpty()) {
                            add(MenuItem2.EntryItem(it, color))
                        } else {
                            // Expandable rows start with expanded set to true.
                            add(MenuItem2.ExpandableItem(it, color, true))
                        }
                    }
                }
            }
        }

        // The carousel row is added even when menuCarouselItems is empty.
        add(MenuItem2.CarouselItem(menuCarouselItems))
        add(MenuItem2.FooterItem())
    }


}
