package ui.target

import android.view.View

/**
 * A [DrawableCallback] that holds a [View].
 */
interface DrawableViewTarget<T : View> : DrawableCallback {
    /**
     * Returns the contained [View].
     */
    fun getView(): T
}
