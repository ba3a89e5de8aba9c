/*
 * Turns a Throwable into a message for the user and shows it, or a plain string, in a long
 * Snackbar after hiding the keyboard. Known REST errors prefer the server's own text. Unknown REST
 * errors map their kind to a string resource, and any other throwable gets the default error text.
 */
package app.helpers

import android.app.Activity
import app.helpers.ActivityUtils.hideKeyboard
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import errors.ErrorKind
import fr.airweb.alrimex.R
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.UnKnownRestException

object ErrorSnackbar {
    val instance get() = this

    fun Throwable.getErrorMessage(context: Context): String =
        when (this) {
            is KnownRestException -> {
                // An empty server message counts as missing, so the text falls back to a localized
                // string chosen by knownError.
                if (!serverMessage.isNullOrEmpty()) {
                    serverMessage!!
                } else {
                    when (knownError) {
                        KnownRestException.KnownError.UNAUTHORIZED -> context.getString(R.string.error_unauthorized)
                        KnownRestException.KnownError.TOO_MUCH_DEVICES -> context.getString(R.string.error_too_much_devices)
                        KnownRestException.KnownError.UNKNOWN -> context.getString(R.string.error_default)
                        else -> context.getString(R.string.error_default)
                    }
                }
            }
            is UnKnownRestException -> {
                // This when has no else branch, so it must cover every value of type for the code
                // to compile.
                when (type) {
                    ErrorKind.TIMEOUT -> context.getString(R.string.error_unknown_timeout)
                    ErrorKind.SERVER -> context.getString(R.string.error_unknown_server)
                    ErrorKind.NETWORK -> context.getString(R.string.error_unknown_network)
                }
            }
            else -> context.getString(R.string.error_default)
        }

    /**
     * A plain-function form of the extension above, named errorMessageOf for Java callers. Both
     * return the same text.
     */
    @JvmName("errorMessageOf")
    fun getErrorMessage(throwable: Throwable, context: Context): String = throwable.getErrorMessage(context)

    // Permet d'afficher un message type snackbar dans l'application
    fun showSnackbar(
            activity: Activity,
            view: View,
            message: String,
    ) {
        // The keyboard is hidden before the Snackbar is shown, so an open keyboard is closed
        // first.
        hideKeyboard(activity)
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    // Permet d'afficher un message type snackbar dans l'application à partir d'une erreur
    fun showErrorSnackbar(
            activity: Activity,
            view: View,
            throwable: Throwable,
    ) {
        hideKeyboard(activity)
        // The activity serves as the Context that resolves the message's string resources.
        Snackbar.make(view, throwable.getErrorMessage(activity), Snackbar.LENGTH_LONG).show()
    }
}
