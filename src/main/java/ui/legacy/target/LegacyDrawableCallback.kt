/*
 * Declares three drawable callbacks for a load's start, failure and ready result, each marked to
 * run on the main thread.
 */
package ui.legacy.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface LegacyDrawableCallback {
    @MainThread
    fun onLoadStarted(placeholder: Drawable?)

    @MainThread
    fun onLoadFailed(errorDrawable: Drawable?)

    @MainThread
    fun onResourceReady(drawable: Drawable?)
}
