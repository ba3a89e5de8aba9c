/*
 * Feeds a list of MenuCarouselItemEntity into RecyclerView rows: every view type inflates a
 * MenuCarouselItemBinding into a CarouselCardViewHolder that shares the adapter's onClick
 * callback, and each bind hands the holder whatever getItem returns for that position.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuCarouselItemBinding
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import recycler.ItemListAdapter

class CarouselAdapter(context: Context, private val onClick: (List<String>) -> Unit) : ItemListAdapter<MenuCarouselItemEntity, CarouselAdapter.CarouselViewHolder>(context) {

    /**
     * Base for carousel rows; bind accepts null so each holder decides how to treat a missing
     * item.
     */
    abstract class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: MenuCarouselItemEntity?)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselCardViewHolder(MenuCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }

}
