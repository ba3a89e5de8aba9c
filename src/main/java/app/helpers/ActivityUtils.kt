/*
 * Helpers that act on an Activity: one pins phones to portrait while leaving tablets free to
 * rotate, the other dismisses the soft keyboard.
 */
package app.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

object ActivityUtils {
@SuppressLint("SourceLockedOrientationActivity")
fun lockPortrait(activity: Activity) {
    if (!activity.resources.isTablet()) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With nothing focused, a fresh View supplies the window token so the hide call still gets an
    // argument.
    val view = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
}
