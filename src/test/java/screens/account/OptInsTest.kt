package screens.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Newsletters and notification opt-ins toggled from the account tab; the support rows. */
@RunWith(RobolectricTestRunner::class)
class OptInsTest : AccountScreensBase() {

    @Test
    fun newslettersAndNotifications() {
        accountTab()
        logIn("claire.martin@example.fr", "Lecture2024!")
        tap("Mes newsletters")
        settle { has("Sports") }
        println("T2> " + screen())
        tap("Sports")
        settle()
        println("T2> " + screen())
        top.onBackPressed()
        settle()
        tap("Mes newsletters")
        settle { has("Sports") }
        println("T2> " + screen())
        top.onBackPressed()
        settle()
        tap("Mes notifications")
        settle()
        println("T2> " + screen())
        tap("Alertes")
        println("T2> " + screen())
    }

    @Test
    fun supportRows() {
        accountTab()
        tap("Aide et contact")
        tap("Conditions générales")
        println("T2> " + screen() + outside)
        top.onBackPressed()
        settle()
        tap("Contacter le support technique")
        println("T2> " + screen() + outside)
    }
}
