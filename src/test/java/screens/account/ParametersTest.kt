/*
 * Edits and deletes account data through the parameters screens of a logged-in user. openProfile
 * goes from a fresh start through login to the profile page, then waits until the e-mail is shown,
 * which means the profile has loaded. The profile test restores the first name and birthdate at
 * its end, so a later run finds the values its first assertion expects.
 */
package screens.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.NewsServer
import java.net.URL

/** The account parameters of a logged-in user: the profile loaded, edited with a birthdate and saved; the account deletion. */
@RunWith(RobolectricTestRunner::class)
class ParametersTest : AccountScreensBase() {

    private fun openProfile(email: String, password: String) {
        accountTab()
        logIn(email, password)
        tap("Paramètres du compte")
        tap("Mes informations")
        // The e-mail appears only once the profile request has answered.
        settle { has(email) }
    }

    @Test
    fun profileLoadsAndSavesWithBirthdate() {
        openProfile("claire.martin@example.fr", "Lecture2024!")
        assertTrue(has("Claire") && has("claire_m") && has("12-04-1985"))
        type("account_info_firstname_textinput", "Clara")
        tap("account_info_birthdate_button")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // DatePickerDialog months are zero-based, so updateDate(1990, 2, 5) is day 5 of the third
        // month, shown day-month-year as 05-03-1990.
        settle()
        assertTrue(has("05-03-1990"))
        tap("Modifier")
        settle { has("Vos informations ont bien été modifiées.") }
        assertTrue(has("Vos informations ont bien été modifiées."))
        // Saved on the server: read back on a new visit.
        tap("OK")
        top.onBackPressed()
        settle()
        tap("Mes informations")
        settle { has("Clara") }
        assertTrue(has("Clara") && has("05-03-1990"))
        // Restores the original values; month index 3 in the call below is shown as 04.
        type("account_info_firstname_textinput", "Claire")
        tap("account_info_birthdate_button")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1985, 3, 12) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap("Modifier")
        settle { has("Vos informations ont bien été modifiées.") }
    }

    @Test
    fun deleteAccountConfirmsAndLogsOut() {
        val base = NewsServer.shared.baseUrl
        // Creates a separate account over HTTP first, so the deletion does not remove an account
        // that other tests log in with.
        URL("$base/users/create?email=a.supprimer@example.fr&password=Supprimer-1&password2=Supprimer-1").readText()
        openProfile("a.supprimer@example.fr", "Supprimer-1")
        tap("Supprimer")
        settle { has("Votre compte a été supprimé") }
        assertTrue(has("Votre demande de suppression de compte a bien été prise en compte."))
        tap("OK")
        settle()
        // Once the account is deleted, the parameters activity must have finished.
        assertFalse(top is fr.alrimex.edito.ui.account.parameters.ParametersActivity)
    }
}
