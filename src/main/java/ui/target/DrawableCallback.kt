package ui.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * Receives the drawables of a load on the main thread.
 */
interface DrawableCallback {

    /**
     * All three callbacks run on the main thread, and any drawable may be null.
     */
    @MainThread
    fun onLoadStarted(placeholder: Drawable?)

    @MainThread
    fun onLoadFailed(errorDrawable: Drawable?)

    @MainThread
    fun onResourceReady(drawable: Drawable?)
}
