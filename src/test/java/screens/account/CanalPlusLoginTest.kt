package screens.account

import android.webkit.WebView
import fr.alrimex.edito.ui.MainActivity
import fr.alrimex.edito.ui.global.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CANAL+ sign-in from the login sheet: the sign-in page's redirect goes to the web view's client, which logs in or tells the refusal. */
@RunWith(RobolectricTestRunner::class)
class CanalPlusLoginTest : AccountScreensBase() {

    /** Account tab, login sheet, CANAL+: the web view opens and the sign-in page redirects to [link]. */
    private fun signIn(link: String) {
        accountTab()
        tapLink("Se connecter")
        tap("CANAL+")
        settle { top is WebViewActivity }
        val web = views().filterIsInstance<WebView>().single()
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, link))
        settle { has("Connexion avec CANAL+") }
    }

    @Test
    fun codeLogsInAsSubscriber() {
        signIn("appddmedito://canalplusconnect?code=canalplus-code-paul")
        assertTrue(has("Vous êtes maintenant connecté"))
        tap("Continuer")
        settle { top is MainActivity && has("paul.durand@example.fr") }
        assertTrue(screen(), has("paul.durand@example.fr") && has("Connecté, abonné"))
    }

    @Test
    fun refusalIsTold() {
        signIn("appddmedito://canalplusconnect?error=access_denied")
        assertTrue(has("Désolé, votre compte CANAL+ ne vous permet pas de bénéficier de ce service"))
        tap("Continuer")
        settle { top is MainActivity }
        assertTrue(screen(), has("Créer un compte") && !has("Connecté, abonné"))
    }
}
