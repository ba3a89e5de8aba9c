/*
 * Provides the navigation action that opens the forgotten-password screen, with no arguments in
 * its bundle.
 */
package fr.alrimex.edito.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.airweb.alrimex.R

class ForgottenPasswordFragmentDirections {
    companion object {
        fun toForgottenPasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toForgottenPasswordFragment)
    }
}
