/*
 * Builds a navigation action that carries an email and a password as Bundle arguments. Callers
 * reach it only through the companion factory, which returns the private class typed as
 * NavDirections. The navigation component then reads its action id and its Bundle.
 */
package fr.alrimex.edito.ui.login

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import fr.airweb.alrimex.R

class LoginFragmentDirections2 {
    /**
     * Two instances are equal only when class, email and password all match, so equality covers
     * every argument the Bundle carries.
     */
    private class ToLoginFragment(
        private val email: String?,
        private val password: String?
    ) : NavDirections {
        @IdRes
        override fun getActionId(): Int = R.id.toLoginFragment

        /**
         * A new Bundle is built on each call, and a null email or password is still put under its
         * key.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("password", this.password)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ToLoginFragment

            if (email != other.email) return false
            if (password != other.password) return false

            return true
        }

        /**
         * Gives 31 * hash(email) + hash(password), with 0 for null, so two instances that are both
         * null produce 0, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = email?.hashCode() ?: 0
            result = 31 * result + (password?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ToLoginFragment(email=$email, password=$password)"
    }

    companion object {
        /**
         * Navigation vers la page de login, avec l'email et le mot de passe en arguments.
         */
        public fun toLoginFragment(
            email: String?,
            password: String?
        ): NavDirections = ToLoginFragment(email, password)
    }
}
