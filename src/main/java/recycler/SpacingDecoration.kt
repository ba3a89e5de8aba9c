/*
 * Sets only left and right offsets for a row of items: inner edges get half the space each, and
 * the outer edges of the first and last items get the edge space.
 */
package recycler

import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    @DimenRes private val spaceRes: Int,
    @DimenRes private val edgeSpaceRes: Int?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        if (adapter != null) {
            val space = view.context.resources.getDimensionPixelSize(this.spaceRes)
            // With no edge resource the outer edges get 0.
            val endSpace = edgeSpaceRes
                .let {  if ( it != null ) view.context.resources.getDimensionPixelSize(it) else 0 }

            val index = parent.getChildAdapterPosition(view)
            // E.g. space 12, edge 16: the first item gets left 16, right 6.
            val left = if ( index == 0 ) endSpace else (space / 2)
            val right = if ( index == adapter.itemCount - 1 ) endSpace else (space / 2)

            outRect.left = left
            outRect.right = right
        }
    }

}
