/*
 * Sets only top and bottom item offsets in a grid: first-row items get no top inset, the last item
 * gets a full space below, and other edges get half the space so neighbours add up to one gap.
 */
package recycler

import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration( @DimenRes private val spaceRes: Int ) : RecyclerView.ItemDecoration() {

    private fun isInFirstRow(manager: GridLayoutManager, index: Int): Boolean {
        // Sums span sizes of positions 0..index; e.g. spanCount 3 with spans 1,1,1: index 2 sums
        // to 3 (first row), index 3 sums to 4 (second row).
        return (0..index).map { manager.spanSizeLookup.getSpanSize(it) }.sum() <= manager.spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.run {
            val space = view.context.resources.getDimensionPixelSize(this@GridSpacingDecoration.spaceRes)
            val index = parent.getChildAdapterPosition(view)
            val manager = parent.layoutManager as? GridLayoutManager

            // Top & Bottom insets
            val top = if ( index == 0 || manager?.let { isInFirstRow(it, index) } == true ) 0 else (space / 2)
            val bottom = if ( index == this.itemCount - 1 ) space else (space / 2)

            outRect.top = top
            outRect.bottom = bottom
        }
    }

}
