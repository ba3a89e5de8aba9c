package ui.target

import android.view.View
import androidx.annotation.MainThread

/**
 * A [DrawableViewTarget] whose view can be cleared.
 */
interface ViewTarget<T : View> : DrawableViewTarget<T> {

    /**
     * Must be called on the main thread.
     */
    @MainThread
    fun clearView()
}
