/*
 * Extends the legacy drawable callback with access to a typed View.
 */
package ui.legacy.target

import android.view.View

interface LegacyDrawableViewTarget<T : View> : LegacyDrawableCallback {
    fun getView(): T
}
