/*
 * Drives the account tab through the shared screen helpers and checks which rows and status texts
 * appear in each login state. Each test starts from a fresh launch through accountTab. The
 * accounts used must be known to the server with these passwords, and the wrong password must
 * produce the error text asserted.
 */
package screens.account

import android.net.Uri
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.account.subscription.SubscriptionManagementActivity
import fr.alrimex.edito.ui.global.WebViewActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account tab's rows per user state, the e-mail login (wrong password first) and the logout. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest : AccountScreensBase() {

    @Test
    fun rowsFollowLoginAndLogout() {
        accountTab()
        assertTrue(has("Créer un compte") && has("Non connecté, non abonné"))
        assertFalse(has("Paramètres du compte"))

        tapLink("Se connecter")
        tapLink("Vous avez déjà un compte")
        type("email_textinput", "claire.martin@example.fr")
        type("password_textinput", "wrong")
        tap("login_button")
        // Waits until the server's refusal is shown in the server_error view.
        settle { has("server_error") }
        assertEquals("Adresse e-mail ou mot de passe incorrect", textOf(find("server_error")))
        // A failed login keeps the user on the login activity, so the same form is reused below.
        assertTrue(top is LoginDispatcherActivity)

        // Only the password is retyped; the e-mail field keeps its earlier text.
        type("password_textinput", "Lecture2024!")
        tap("login_button")
        settle { top is MainActivity && has("Paramètres du compte") }
        assertTrue(has("Claire Martin") && has("Connecté, non abonné"))
        assertFalse(has("Créer un compte"))

        // After logout the tab must fall back to the logged-out rows.
        tap("Se déconnecter")
        settle { has("Créer un compte") }
        assertTrue(has("Non connecté, non abonné"))
        assertFalse(has("Paramètres du compte"))
    }

    @Test
    /** A subscriber's second row opens the subscription management, whose button opens the subscribe page with the user. */
    fun subscriberGetsSubscriptionManagement() {
        accountTab()
        logIn("paul.durand@example.fr", "Abonne-Premium7")
        assertTrue(has("Connecté, abonné"))
        tap("Gérer mon abonnement")
        settle { top is SubscriptionManagementActivity }
        assertTrue(has("Service abonnés"))
        tap("subscription_management_button")
        settle { top is WebViewActivity }
        // The subscribe page's address travels in the WebViewActivity URL extra, and its email
        // query parameter must carry the logged-in address.
        val url = Uri.parse(top.intent.getStringExtra(WebViewActivity.EXTRA_URL_STRING))
        assertEquals("paul.durand@example.fr", url.getQueryParameter("email"))
    }
}
