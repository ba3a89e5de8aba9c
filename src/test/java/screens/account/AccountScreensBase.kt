package screens.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.alrimex.edito.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.TextScale
import stubs.server.NewsServer
import java.time.Duration

/**
 * Plays the user on the real screens against the stand-in server: the app is started through its
 * splash (launcher or a deep link), the activities it starts are followed, views are found by id
 * name or text, tapped and typed into.
 */
@Config(sdk = [35], qualifiers = "w411dp-h1800dp")
abstract class AccountScreensBase {

    companion object {
        @JvmStatic @BeforeClass
        fun server() {
            NewsServer.shared
        }
    }

    protected val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    protected val top: Activity get() = stack.last().get()

    @After
    fun close() {
        stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** Starts the app as the launcher (or a link) does, the onboarding already done unless asked. */
    protected fun start(link: String? = null, onboarded: Boolean = true) {
        TextScale.setOnboardingCompleted(onboarded)
        launch(Intent(app, SplashActivity::class.java).setData(link?.let(Uri::parse)))
        settle { top !is SplashActivity }
        // The consent notice of a first start: accepted.
        if (has("Accepter")) tap("Accepter")
    }

    /** Opens the account tab of the bottom bar as a user taps it. */
    protected fun accountTab() {
        start()
        settle { views().any { it is BottomNavigationView && it.menu.findItem(fr.airweb.alrimex.R.id.accountFragment) != null } }
        tap("Mon compte")
        settle { has("Aide et contact") }
    }

    /** From the logged-out account tab: "Se connecter", then the e-mail form. */
    protected fun logIn(email: String, password: String) {
        tapLink("Se connecter")
        tapLink("Vous avez déjà un compte")
        type("email_textinput", email)
        type("password_textinput", password)
        tap("login_button")
        settle { top is fr.alrimex.edito.ui.MainActivity && has("Paramètres du compte") }
    }

    protected fun launch(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            stack.clear()
        }
        stack.lastOrNull()?.let { runCatching { it.pause().stop() } }
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    }

    /** Lets the app work (looper, network threads) and follows what it starts and finishes, until [done] (at most 15 s). */
    protected fun settle(done: (() -> Boolean)? = null) {
        val deadline = System.currentTimeMillis() + 15_000
        var rounds = 0
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
                .forEach { if ((it.component?.className ?: app.packageManager.resolveActivity(it, 0)?.activityInfo?.name)?.startsWith("fr.alrimex.") == true) launch(it) else outside += it }
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isNotEmpty()) {
                finished.forEach { runCatching { it.pause().stop().destroy() } }
                stack.removeAll(finished)
                stack.lastOrNull()?.let { runCatching { it.restart().resume() } }
            }
        } while ((++rounds < 10 || (done != null && !done())) && System.currentTimeMillis() < deadline && stack.isNotEmpty())
    }

    /** Intents the app sent outside itself (browser, mail, sign-in SDKs, permission dialog). */
    protected val outside = ArrayList<Intent>()

    protected fun views(): List<View> =
        (listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) +
            listOfNotNull(stack.lastOrNull()?.get()?.window?.decorView)).flatMap { walk(it) }

    private fun walk(v: View): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + (if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList())

    private fun idOf(v: View) = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    protected fun textOf(v: View): String? = ((v as? TextView)?.text ?: v.contentDescription)?.toString()

    /** A shown view by id name, else by its whole text, else by a part of it. */
    protected fun find(key: String): View = views().let { all ->
        all.firstOrNull { idOf(it) == key }
            ?: all.firstOrNull { textOf(it).equals(key, true) }
            ?: all.firstOrNull { textOf(it)?.contains(key, true) == true }
            ?: throw AssertionError("no view \"$key\" on ${top.javaClass.simpleName}: " + all.mapNotNull { textOf(it) }.filter { it.isNotBlank() })
    }

    protected fun has(key: String) = runCatching { find(key) }.isSuccess

    protected fun tap(key: String) {
        var v: View? = find(key)
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue("nothing clickable at \"$key\"", v != null)
        v!!.performClick()
        settle()
    }

    /** Taps the link (clickable span) inside a text. */
    protected fun tapLink(key: String) {
        val v = find(key) as TextView
        (v.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.first().onClick(v)
        settle()
    }

    protected fun screen(): String = top.javaClass.simpleName + " " + views().mapNotNull { v -> textOf(v)?.takeIf { it.isNotBlank() }?.let { (idOf(v) ?: "") + ":" + it + if (v is android.widget.Checkable) "=" + v.isChecked else "" } }

    protected fun type(id: String, text: String) {
        (find(id) as EditText).setText(text)
    }
}
