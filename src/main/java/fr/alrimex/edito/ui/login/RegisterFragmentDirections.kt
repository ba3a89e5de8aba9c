package fr.alrimex.edito.ui.login

import androidx.navigation.NavDirections

class RegisterFragmentDirections {
    companion object {
        /**
         * The same global action as LoginFragmentDirections.toLoginFragment, with the email and
         * password given to the login screen.
         */
        fun toLoginFragment(email: String?, password: String?): NavDirections =
            LoginFragmentDirections.toLoginFragment(email, password)
    }
}
