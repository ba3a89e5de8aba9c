/*
 * Paints a chosen adapter position's row as a header pinned to the top of a RecyclerView once that
 * row has scrolled up, and turns taps on that painted header into a callback. The caller supplies
 * a separate ViewHolder, fills it through updateViewHolder and picks the row with
 * setStickyPosition. Each frame, onDrawOver then measures, lays out and draws that holder.
 * isHeaderDrawn links drawing to touch handling, so taps are reported only for frames where the
 * header was actually painted. The layout manager must be a LinearLayoutManager; with any other,
 * nothing is drawn.
 */
package menu

import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration<VH : RecyclerView.ViewHolder>(
    private val viewHolder: VH,
    private val onViewTapped: (VH, MotionEvent) -> Unit
) :
    RecyclerView.ItemDecoration(),
    RecyclerView.OnItemTouchListener
{

    private companion object {
    }

    // Nothing is drawn until setStickyPosition is called.
    private var stickyPosition: Int = RecyclerView.NO_POSITION

    // True only while the header was drawn by the last onDrawOver.
    private var isHeaderDrawn: Boolean = false


    // Built on first use, with the header view's context, and fed every event seen by
    // onInterceptTouchEvent.
    private val gestureDetector by lazy {
        GestureDetectorCompat(viewHolder.itemView.context, TapListener())
    }

    fun setStickyPosition(position: Int) {
        stickyPosition = position
    }


    // Nothing here invalidates the RecyclerView, so changes made to the holder appear at the next
    // onDrawOver.
    fun updateViewHolder(update : (VH)->Unit) {
        update(viewHolder)
    }


    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        super.onDrawOver(canvas, parent, state)

        // Reset before any early return, so a frame that skips drawing also stops taps from being
        // reported.
        isHeaderDrawn = false

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        if (stickyPosition == RecyclerView.NO_POSITION) return

        // если sticky-элемент полностью виден или список не скроллится по вертикали,
        // заголовок не рисуем
        if (firstCompletelyVisiblePosition == stickyPosition
            || !canScrollVertically(parent)
        )
            return

        if (isPinnedAbove(firstVisiblePosition, layoutManager)) {
            layoutHeader(parent)
            isHeaderDrawn = true
            // Drawn at y 0, shifted right by the list's left padding, over whatever rows lie
            // underneath.
            drawStickyHeader(
                canvas,
                parent.paddingLeft.toFloat(),
                0f
            )
        }

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returns true only when the detector reports the event handled, which for a simple tap is
        // the up event inside a painted header via onSingleTapUp. Intercepting it keeps the row
        // underneath from getting the tap.
        val didConsume = gestureDetector.onTouchEvent(e)

        Log.d("PLZKM", "onInterceptTouchEvent: $didConsume")

        return didConsume
    }

    // Left empty because the tap callback comes from the detector's onSingleTapConfirmed, not from
    // this method.
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }


    // Since getDecoratedTop is the view's top minus its top decoration, the test reduces to the
    // view's own top being at or above 0. Example: decoration 8 and top 0 give -8 <= -8, so true.
    // Returns false when the row has no laid-out view.
    private fun isHeaderScrolledOff(layoutManager: LinearLayoutManager) : Boolean {
        layoutManager.findViewByPosition(stickyPosition)?.apply {
            val topOffset = layoutManager.getTopDecorationHeight(this)
            return layoutManager.getDecoratedTop(this) <= -topOffset
        }

        return false
    }


    // Example with stickyPosition 3: a first visible position of 5 gives true, 3 depends on
    // isHeaderScrolledOff, and 2 gives false. The >= 0 check excludes NO_POSITION.
    private fun isPinnedAbove(
        position: Int,
        layoutManager: LinearLayoutManager
    ) = (stickyPosition >= 0 && stickyPosition < position) ||
            (stickyPosition == position && isHeaderScrolledOff(layoutManager))

    private fun drawStickyHeader(canvas: Canvas, offsetX: Float, offsetY: Float) {
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.translate(offsetX, offsetY)
        viewHolder.itemView.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader(parent: ViewGroup) {

        // Width is forced to the list width and height is left open. getChildMeasureSpec then
        // subtracts padding and applies the header's layout params, which must be non-null.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            viewHolder.itemView.layoutParams.width

        )

        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            viewHolder.itemView.layoutParams.height
        )

        viewHolder.itemView.measure(childWidthSpec, childHeightSpec)

        // Laid out at 0,0; its on-screen position comes only from the canvas translation in
        // drawStickyHeader.
        viewHolder.itemView.layout(
            0, 0,
            viewHolder.itemView.measuredWidth,
            viewHolder.itemView.measuredHeight
        )
    }

    private fun canScrollVertically(recyclerView: RecyclerView) = with(recyclerView) {
        // -1 checks whether the list can scroll up, 1 whether it can scroll down.
        canScrollVertically(-1) || canScrollVertically(1)
    }




    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {


        /**
         * A true result here is what makes onInterceptTouchEvent report the tap as consumed.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return isTouchInsideItem(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Checked again because confirmation arrives after the double-tap timeout, when the
            // header may no longer be drawn. The result is true either way, but the callback fires
            // only for a hit.
            if (isTouchInsideItem(e))
                onViewTapped(viewHolder, e)

            return true
        }

        private fun isTouchInsideItem(e: MotionEvent): Boolean {
            val hitRect = Rect()
            viewHolder.itemView.getHitRect(hitRect)
            // A tap counts only if the header was painted in the latest frame, so taps while it is
            // hidden fall through to the list.
            return isHeaderDrawn && hitRect.contains(e.x.toInt(), e.y.toInt())
        }
    }



}
