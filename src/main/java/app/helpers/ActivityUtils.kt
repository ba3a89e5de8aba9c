package app.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.lockPortrait() {
    // Tablets keep whatever orientation they already have.
    if (!resources.isTablet()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With nothing focused, a new unattached View is used, and its windowToken is null.
    val view = currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
