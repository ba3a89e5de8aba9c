/*
 * Navigation arguments for the login fragment, rebuilt from a Bundle by fromBundle.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val email: String?,
    val password: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.getClassLoader())
            // Both keys must be present, but each value may be null, so a key that is present and
            // mapped to null still passes.
            val __email: String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                // A missing key throws instead of falling back to a default; email is checked
                // first, so a bundle that lacks both keys reports email.
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __password: String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__email, __password)
        }
    }
}
