/*
 * Covers the first-start onboarding, the paywall reached from the account tab and the deep-link
 * tester. Permissions are granted up front so that system prompts do not hold the flow.
 * start(onboarded = false) clears the stored flag so that the onboarding is shown.
 */
package screens.account

import android.Manifest
import android.widget.SearchView
import fr.alrimex.edito.ui.account.infodebug.DeeplinkTesterActivity
import fr.alrimex.edito.ui.account.preferences.PreferencesActivity
import fr.alrimex.edito.ui.inapp.PurchaselyActivity
import fr.alrimex.edito.ui.login.LoginDispatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import preferences.TextScale
import session.SessionManager

/** The onboarding of a first start, the paywall from the account tab, the deep-link tester. */
@RunWith(RobolectricTestRunner::class)
class StartAndPaywallTest : AccountScreensBase() {

    @Test
    fun onboardingEndsOnLoginOverHome() {
        // The user allows location and notifications when asked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        start(onboarded = false)
        assertTrue(has("Continuer"))
        tap("Continuer")
        // The consent notice may appear after the onboarding instead of at start.
        if (has("Accepter")) tap("Accepter")
        settle { top is LoginDispatcherActivity }
        assertTrue(top is LoginDispatcherActivity && has("Google"))
        // Finishing the onboarding must store the completion flag.
        assertTrue(TextScale.hasCompletedOnboarding())
    }

    @Test
    fun paywallOpensAndStaysUnpaid() {
        accountTab()
        // The button is found by the app's own call-to-action string, so a wording change in that
        // string does not break the test.
        tap(app.getString(fr.airweb.alrimex.R.string.default_cta_button_text))
        settle { top is PurchaselyActivity }
        tap("Purchase")
        settle()
        // The purchase grants no access here, so the paywall stays open and the session has no
        // subscriber access.
        assertTrue(top is PurchaselyActivity)
        assertFalse(SessionManager.hasSubscriberAccess())
        tap("Close")
        settle { top is fr.alrimex.edito.ui.MainActivity }
        assertTrue(has("Non connecté, non abonné"))
    }

    @Test
    fun deepLinkTesterOpensTypedLink() {
        // The tester row is only expected while the DEBUG preference is set.
        PreferenceStore.instance.putBoolean("DEBUG", true)
        accountTab()
        tap("Tester un lien profond")
        settle { top is DeeplinkTesterActivity }
        (find("deeplink_input") as SearchView).setQuery("alrimex://mespreferences", true)
        // Submitting the typed link must open the preferences activity through the app's link
        // handling.
        settle { top is PreferencesActivity }
        assertTrue(top is PreferencesActivity)
    }
}
