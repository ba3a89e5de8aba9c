/*
 * Adapter over DefaultMenuItemEntity rows that builds a ChapterViewHolder for every row and hands
 * each holder the same onItemClick callback. Items come from ItemListAdapter's getItem, and
 * binding goes through the abstract BaseMenuViewHolder.bind.
 */
package menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubMenuItemBinding
import fr.alrimex.edito.logic.configuration.entity.DefaultMenuItemEntity
import recycler.ItemListAdapter

class MenuAdapter2(
    context: Context,
    private val onItemClick: (List<String>) -> Unit
) : ItemListAdapter<DefaultMenuItemEntity, MenuAdapter2.BaseMenuViewHolder>(context) {

    /**
     * Base type the adapter is declared over; subclasses must accept a null item in bind.
     */
    abstract class BaseMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: DefaultMenuItemEntity?)
    }

    override fun onBindViewHolder(holder: BaseMenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored, so every row is a ChapterViewHolder. The layout is inflated with attach
     * false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ChapterViewHolder(
            SubMenuItemBinding.inflate(layoutInflater, parent, false),
            onItemClick
        )
    }
}
