/*
 * Walks the logged-out login screens: form validation on register, the forgotten-password step and
 * the social buttons. Validation errors are read from the TextInputLayout that wraps each field.
 * Every tap settles the looper, so an error is set before it is read. The register test relies on
 * the errors appearing one at a time, in the order e-mail, password, confirmation, terms.
 */
package screens.account

import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the logged-out account tab: register, forgotten password, social sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowsTest : AccountScreensBase() {

    /**
     * Returns the error text of the TextInputLayout with that id name, or null when no error is
     * shown.
     */
    private fun error(id: String) = (find(id) as TextInputLayout).error?.toString()

    @Test
    fun registerChecksFieldsInOrderThenCreates() {
        accountTab()
        tap("Créer un compte")
        settle { top is LoginDispatcherActivity }
        tap("register_button")
        tap("register_button")
        assertEquals("Veuillez saisir votre adresse email", error("email_input"))
        type("email_textinput", "nouveau.lecteur")
        tap("register_button")
        // Text with no "@" gets a different message than an empty field.
        assertEquals("Adresse email invalide", error("email_input"))
        type("email_textinput", "nouveau.lecteur@example.fr")
        tap("register_button")
        // A valid address clears the e-mail error, and validation moves on to the password.
        assertNull(error("email_input"))
        assertEquals("Veuillez saisir votre mot de passe", error("password_input"))
        type("password_textinput", "Bienvenue2025!")
        tap("register_button")
        assertEquals("Veuillez confirmer votre mot de passe", error("password_confirm_input"))
        // The confirmation differs by one digit, so the test checks the mismatch rule and not only
        // an empty field.
        type("password_confirm_textinput", "Bienvenue2024!")
        tap("register_button")
        assertEquals("Les mots de passe ne correspondent pas", error("password_confirm_input"))
        type("password_confirm_textinput", "Bienvenue2025!")
        tap("register_button")
        // With every field valid, the unchecked terms checkbox is the one left carrying an error.
        assertTrue((find("cgv_checkbox") as CheckBox).error != null)
        tap("cgv_checkbox")
        tap("register_button")
        settle { has("Confirmation") }
        // "Se connecter" on the confirmation page leads to the login form, prefilled as asserted
        // next.
        tap("Se connecter")
        // The login form, filled with the new account.
        assertEquals("nouveau.lecteur@example.fr", textOf(find("email_textinput")))
        assertTrue(has("login_button"))
    }

    @Test
    fun forgottenPasswordShowsSuccess() {
        accountTab()
        tapLink("Se connecter")
        tapLink("Vous avez déjà un compte")
        tapLink("Mot de passe oublié")
        type("email_textinput", "claire.martin@example.fr")
        tap("forgotten_pwd_button")
        settle { has("reset_pwd_subtitle") }
        assertTrue(has("Un email vous a été envoyé pour réinitialiser votre mot de passe."))
        // Back one step: the e-mail form again, not the success once more.
        tap("Retour")
        assertTrue(has("forgotten_pwd_button") && !has("reset_pwd_subtitle"))
    }

    @Test
    fun socialButtonsReachSignInSdks() {
        accountTab()
        tapLink("Se connecter")
        tap("google_button")
        // The Google button's intent targets a class outside the app's package, so settle records
        // it in outside instead of launching it.
        assertTrue(outside.last().component!!.className.endsWith("SignInHubActivity"))
        tap("facebook_button")
        assertEquals("com.facebook.FacebookActivity", outside.last().component!!.className)
    }
}
