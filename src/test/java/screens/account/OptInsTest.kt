/*
 * Toggles newsletter and notification switches, and opens the support rows, from the account tab
 * of a logged-in user. Each toggle is checked by leaving with back and opening the screen again,
 * so the state shown comes from a reload and not from the tapped view. The tests assume that
 * Sports and "Info en continu" start off on the server.
 */
package screens.account

import android.content.Intent
import fr.alrimex.edito.ui.global.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Newsletters and notification opt-ins toggled from the account tab; the support rows. */
@RunWith(RobolectricTestRunner::class)
class OptInsTest : AccountScreensBase() {

    /**
     * Reads the checked state of the first shown view whose text equals the title exactly; it
     * throws if no such view is shown.
     */
    private fun checked(title: String) = (views().first { textOf(it) == title } as android.widget.Checkable).isChecked

    @Test
    fun newslettersAndNotificationsToggle() {
        accountTab()
        logIn("claire.martin@example.fr", "Lecture2024!")
        tap("Mes newsletters")
        settle { has("Sports") }
        assertTrue(checked("L'essentiel du matin") && !checked("Sports"))
        tap("Sports")
        // Back finishes the list, then settle destroys the finished activity and resumes the
        // account tab under it.
        top.onBackPressed()
        settle()
        // Kept by the server: on.
        tap("Mes newsletters")
        settle { has("Sports") }
        assertTrue(checked("Sports"))
        top.onBackPressed()
        settle()

        tap("Mes notifications")
        settle { has("Info en continu") }
        assertFalse(checked("Info en continu"))
        tap("Info en continu")
        top.onBackPressed()
        settle()
        tap("Mes notifications")
        settle { has("Info en continu") }
        assertTrue(checked("Info en continu"))
    }

    @Test
    fun receiveAllOnThenOffLeavesTheSectionsAsTheyWere() {
        accountTab()
        logIn("claire.martin@example.fr", "Lecture2024!")
        tap("Mes notifications")
        settle { has("Info en continu") }
        // Sports, a section that the other tests leave off.
        tap("Tout recevoir")
        // The first tap turns every section on and the second turns them all off.
        settle()
        assertTrue(checked("Sports"))
        tap("Tout recevoir")
        settle()
        assertFalse(checked("Sports"))
    }

    @Test
    fun supportRowsOpenPagesAndMail() {
        accountTab()
        tap("Aide et contact")
        tap("Conditions générales")
        assertTrue(top is WebViewActivity)
        top.onBackPressed()
        settle()
        tap("Contacter le support technique")
        // The support mail is wrapped in a chooser that goes outside the app, so it is kept in
        // outside.
        assertEquals(Intent.ACTION_CHOOSER, outside.last().action)
        val mail = outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
    }
}
