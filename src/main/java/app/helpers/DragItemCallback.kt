/*
 * Lets a RecyclerView reorder items by long-press dragging up or down, limited to a range the
 * caller gives for each source position. getMovementFlags asks isDraggable whether a holder may
 * move. Each onMove swaps two entries in the list that getData returns, tells the adapter, then
 * runs onMoved. getData must return the adapter's own mutable backing list, since the swap changes
 * that list in place.
 */
package app.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlin.math.min

internal class DragItemCallback(
        private val adapter: RecyclerView.Adapter<*>,
        private val isDraggable: (RecyclerView.ViewHolder) -> Boolean,
        private val getFirstDraggableItemPosition: (Int) -> Int,
        private val getLastDraggableItemPosition: (Int) -> Int,
        private val getData: (RecyclerView.Adapter<*>) -> List<*>,
        private val onMoved: (() -> Unit)?,
) : ItemTouchHelper.Callback() {
    private fun moveItem(
            from: Int,
            to: Int,
    ) {
        // Clamps the drop index into the draggable range. With last=5 and first=1, to=8 gives 5
        // and to=0 gives 1. Both bounds come from the source index.
        val target = min(getLastDraggableItemPosition(from), to).coerceAtLeast(getFirstDraggableItemPosition(from))
        // Collections.swap throws if getData returns a read-only list.
        Collections.swap(getData(adapter), from, target)
        adapter.notifyItemMoved(from, target)
        // Runs after every step of a drag, not once when the item is dropped.
        onMoved?.invoke()
    }

    override fun isLongPressDragEnabled(): Boolean = true

    /**
     * Both branches of getMovementFlags give zero swipe flags, so no swipe can start and this is
     * never reached.
     */
    override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int,
    ) {
    }

    override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
    ): Int =
            if (isDraggable(viewHolder)) {
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            } else {
                // Zero flags keep this holder fixed: it can be neither dragged nor swiped.
                makeMovementFlags(0, 0)
            }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
    ): Boolean {
        moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper that the move took place, so it keeps tracking the
        // dragged view at its new position.
        return true
    }
}
