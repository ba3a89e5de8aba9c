/*
 * Focuses an EditText and requests the soft keyboard, and shows or hides a view while keeping it
 * enabled only when visible.
 */
package app.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setVisibleEnabled(visible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike GONE.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
    isEnabled = visible
}
