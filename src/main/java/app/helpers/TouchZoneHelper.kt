/*
 * Grows a view's touch target once it has a size, pushing each side of its hit rectangle out until
 * that side's padding plus half the view's size reaches 24 dp.
 */
package app.helpers

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object TouchZoneHelper {

    fun setupTouchExpansion(view: View) {
        // Deferred to the message queue so width and height are read after layout rather than now.
        view.post { expandHitRect(view) }
    }

    // Widens the touch area of a small view through a TouchDelegate set on its parent.
    private fun expandHitRect(childView: View) {
        val res = childView.context.resources
        val desiredTouchZoneSize = res.dpToPx(24)
        val hitRect = Rect()
        childView.getHitRect(hitRect)

        // At density 2, 24 dp is 48 px; a 40 px wide view with 4 px left padding gives 4 + 20 − 48
        // = −24, so the left edge moves 24 px further left.
        val extraLeft = childView.paddingLeft + childView.width / 2 - desiredTouchZoneSize
        if (extraLeft < 0) hitRect.left += extraLeft

        val extraRight = childView.paddingRight + childView.width / 2 - desiredTouchZoneSize
        if (extraRight < 0) hitRect.right -= extraRight

        val extraTop = childView.paddingTop + childView.height / 2 - desiredTouchZoneSize
        if (extraTop < 0) hitRect.top += extraTop

        val extraBottom = childView.paddingBottom + childView.height / 2 - desiredTouchZoneSize
        if (extraBottom < 0) hitRect.bottom -= extraBottom

        (childView.parent as? View)?.touchDelegate = TouchDelegate(hitRect, childView)
    }
}
