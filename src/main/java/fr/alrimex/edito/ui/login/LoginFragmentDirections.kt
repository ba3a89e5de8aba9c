/*
 * Builds navigation actions out of the login flow. One goes to the login screen and carries an
 * email and a password in its argument bundle. The other goes to registration and carries no
 * arguments.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.airweb.alrimex.R

class LoginFragmentDirections {
    private data class ToLoginFragment(
        val email: String?,
        val password: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toLoginFragment

        /**
         * Builds a fresh Bundle on each call, and null values are stored as null under their keys.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            return result
        }
    }

    companion object {
        fun toLoginFragment(email: String?, password: String?): NavDirections =
            ToLoginFragment(email, password)

        fun toRegisterFragment(): NavDirections = ActionOnlyNavDirections(R.id.toRegisterFragment)
    }
}
