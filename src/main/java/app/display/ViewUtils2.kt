/*
 * Locates views and measures them: a depth-first search for the first view of a given class,
 * positions returned as [x, y, width, height] arrays in window coordinates, and a view's index
 * among its siblings.
 */
package app.display

import android.view.View
import android.view.ViewGroup

object ViewUtils2 {

    @JvmStatic
    fun <V : View> findViewOfType(view: View, ofClass: Class<V>): V? {
        // isAssignableFrom also matches subclasses, and the view itself is checked before its
        // children, so a matching ViewGroup is returned without being searched.
        if (ofClass.isAssignableFrom(view::class.java)) return ofClass.cast(view)
        if (view is ViewGroup) {
            val childCount = view.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    // Pre-order search: the first child subtree with a match wins, and a null
                    // result moves on to the next child.
                    return findViewOfType(view.getChildAt(i), ofClass) ?: continue
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getRectRelativeTo(view: View, otherView: View): IntArray {
        val locations1 = IntArray(2)
        view.getLocationInWindow(locations1)
        val locations = IntArray(2)
        otherView.getLocationInWindow(locations)
        // Example: the view at (100, 300) and otherView at (20, 50) give [80, 250, width, height].
        locations1[0] -= locations[0]
        locations1[1] -= locations[1]
        return intArrayOf(locations1[0], locations1[1], view.width, view.height)
    }

    @JvmStatic
    fun getWindowRect(view: View, topPadding: Int): IntArray {
        val i = IntArray(2)
        view.getLocationInWindow(i)
        // Only y is shifted by topPadding; x, width and height are returned unchanged.
        return intArrayOf(i[0], i[1] - topPadding, view.width, view.height)
    }

    @JvmStatic
    fun getIndexInParent(view: View): Int {
        // Returns -1 when the parent is missing or is not a ViewGroup.
        return view.parent.let { if (it is ViewGroup) it.indexOfChild(view) else -1 }
    }
}
