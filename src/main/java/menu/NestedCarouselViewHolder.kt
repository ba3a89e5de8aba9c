/*
 * Hosts the horizontal carousel inside a menu row. The RecyclerView root is set up once at
 * construction with a horizontal LinearLayoutManager, medium spacing and a CarouselAdapter, and
 * each bind only replaces that adapter's items with the CarouselItem's list.
 */
package menu

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuCarouselBinding
import fr.airweb.alrimex.R
import recycler.SpacingDecoration

class NestedCarouselViewHolder(
    private val context: Context,
    private val binding: MenuCarouselBinding,
    private val onClick: (List<String>) -> Unit,
) : MenuAdapter.MenuViewHolder(binding.root) {

    private val adapter = lazy {
        CarouselAdapter(context, onClick)
    }

    init {
        binding.root.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.root.addItemDecoration(SpacingDecoration(R.dimen.space_medium, R.dimen.space_medium))
        binding.root.adapter = adapter.value

    }

    override fun bind(item: MenuAdapter.MenuItem2?) {
        // Other item types leave the earlier cards in place.
        if(item is MenuAdapter.MenuItem2.CarouselItem) {
            adapter.value.replaceAll(item.carousel)
        }
    }
}
