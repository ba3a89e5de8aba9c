/*
 * Builds and shows Material alert dialogs from a Context, sending each button press or cancel
 * through a private handler that runs the caller's callback only when one was passed. showOkDialog
 * runs its callback for the single button and for a cancel alike. showAlertDialogWithCancel treats
 * a cancel as the negative choice, and showAlertDialog acts on the positive button only. Each call
 * builds and shows a new dialog at once, and nothing is kept between calls.
 */
package app.helpers

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogHelper {
    /**
     * Returns the object itself, so callers reach the same singleton through instance as through
     * the object name.
     */
    val instance get() = this

    private fun onOkClicked(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int,
    ) {
        // A null callback makes the click a no-op, and the dialog still closes through the
        // builder's default button handling.
        callback?.let { it() }
    }

    private fun onOkCancelled(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
    ) {
        // A back press or an outside tap runs the same callback as OK, so callers cannot tell the
        // two apart.
        callback?.let { it() }
    }

    private fun onAlertPositiveClicked(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback?.let { it() }
    }

    /**
     * The negative button of showAlertDialog takes no callback, so pressing it only dismisses the
     * dialog.
     */
    private fun onNegativeClicked(
        dialog: DialogInterface,
        which: Int,
    ) {
    }

    private fun onAlertWithCancelPositiveClicked(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback?.let { it() }
    }

    private fun onAlertWithCancelNegativeClicked(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int,
    ) {
        callback?.let { it() }
    }

    /**
     * showAlertDialogWithCancel passes onNegative here, so dismissing the dialog without a button
     * counts as the negative choice.
     */
    private fun onAlertWithCancelCancelled(
        callback: (() -> Unit)?,
        dialog: DialogInterface,
    ) {
        callback?.let { it() }
    }

    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        onPositive: (() -> Unit)?,
    ) {
        // No cancel listener is set, so dismissing this dialog by back press or outside tap runs
        // no callback.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonLabel) { dialog, which ->
                onAlertPositiveClicked(onPositive, dialog, which)
            }
            .setNegativeButton(negativeButtonLabel) { dialog, which ->
                onNegativeClicked(dialog, which)
            }
            .show()
    }

    fun showAlertDialogWithCancel(
            context: Context,
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)?,
    ) {
        MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonLabel) { dialog, which ->
                    onAlertWithCancelPositiveClicked(onPositive, dialog, which)
                }
                .setNegativeButton(negativeButtonLabel) { dialog, which ->
                    onAlertWithCancelNegativeClicked(onNegative, dialog, which)
                }
                .setOnCancelListener { dialog ->
                    onAlertWithCancelCancelled(onNegative, dialog)
                }
                .show()
    }

    fun showOkDialog(
        context: Context,
        title: String,
        message: String,
        buttonLabel: String,
        onOk: (() -> Unit)? = null,
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonLabel) { dialog, which ->
                onOkClicked(onOk, dialog, which)
            }
            .setOnCancelListener { dialog ->
                onOkCancelled(onOk, dialog)
            }
            .show()
    }
}
