/*
 * Checks that the price template falls back to the default button text once Purchasely's start has
 * cleared the stored price.
 */
package sdk

import app.helpers.SubscriptionManager
import fr.airweb.alrimex.R
import io.purchasely.ext.Purchasely
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlanPriceTest {

    @Test
    fun theMonthlyPriceIsShownAsUnavailableWhenNoPlanIsBought() {
        val app = RuntimeEnvironment.getApplication()
        SubscriptionManager.setPrice("9,99 €")

        // Purchasely's start makes the Application look the monthly plan up again: there is none.
        Purchasely.start { _, _ -> }

        // The price set before start is not substituted into the template; the whole default
        // call-to-action text is returned instead.
        assertEquals(app.getString(R.string.default_cta_button_text), SubscriptionManager.applyPriceTemplate("Je m'abonne pour {full_price}", app, false))
    }
}
