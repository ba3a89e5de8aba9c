/*
 * Wraps an adapter in an ItemTouchHelper whose DragItemCallback gets this adapter plus the
 * caller's callbacks for which holders may drag, the draggable position range, the backing list
 * and an optional preference update.
 */
package app.helpers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.createDragHelper(
    isDraggable: (RecyclerView.ViewHolder) -> Boolean,
    getFirstDraggableItemPosition: (Int) -> Int,
    getLastDraggableItemPosition: (Int) -> Int,
    getData: (RecyclerView.Adapter<*>) -> List<*>,
    updatePreference: (() -> Unit)?
): ItemTouchHelper {
    return ItemTouchHelper(
        DragItemCallback(
            this,
            isDraggable,
            getFirstDraggableItemPosition,
            getLastDraggableItemPosition,
            getData,
            updatePreference
        )
    )
}
