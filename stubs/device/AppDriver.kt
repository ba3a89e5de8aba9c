// DEVICE STAND-IN (not part of the app): plays the phone under Robolectric. It starts the stand-in
// news server, lets Robolectric create the app's Application, launches SplashActivity, follows the
// activities the app starts and takes typed commands (stdin, or the file -Dcommands=FILE).
// Started by the README's "Start the app" command.
package stubs.device

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import fr.alrimex.edito.ui.SplashActivity
import fr.alrimex.edito.ui.global.WebViewActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.NewsServer
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {

    companion object {
        @JvmStatic @BeforeClass
        fun startServer() {
            NewsServer.shared
            // The phone's part: the default handler, which Crashlytics hands each crash on to, prints the
            // crash with its cause and ends the run as the app dying would.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                out.println("crash in thread \"${thread.name}\":")
                e.printStackTrace(out)
                died = true
            }
        }

        private val out = PrintStream(FileOutputStream(FileDescriptor.out), true)
        @Volatile private var died = false
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top: Activity get() = stack.last().get()
    private var toasts = 0

    @Test
    fun run() {
        out.println("stand-in server: ${NewsServer.shared.baseUrl}")
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
        crashing { settle() }
        val input = (System.getProperty("commands")?.let { FileInputStream(it) } ?: FileInputStream(FileDescriptor.`in`)).bufferedReader()
        out.println("commands: list | tap ID|TEXT | type ID TEXT | tab TITLE | scroll [ID] POS | back | open URI | shot FILE.png | quit")
        while (stack.isNotEmpty() && !died) {
            out.print("${top.javaClass.simpleName}> ")
            val line = input.readLine()?.trim() ?: break
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "list" -> views().filter { idOf(it) != null || textOf(it) != null }.forEach { out.println(describe(it)) }
                    "tap" -> tap(arg)
                    "type" -> type(find(arg.substringBefore(' ')) as? EditText ?: throw NoSuchElementException("not a text field"),
                        arg.substringAfter(' ', ""))
                    "tab" -> tab(arg)
                    "scroll" -> arg.split(' ').let { a ->
                        val position = a.last().toIntOrNull() ?: throw NoSuchElementException("no position")
                        when (val list = if (a.size > 1) find(a[0]) else views().filterIsInstance<RecyclerView>().first()) {
                            is ViewPager -> list.setCurrentItem(position, false)
                            is ViewPager2 -> list.setCurrentItem(position, false)
                            is RecyclerView -> list.scrollToPosition(position)
                            else -> throw NoSuchElementException("not a list or pager")
                        }
                    }
                    "back" -> top.onBackPressed()
                    "open" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
                    "shot" -> shot(arg.ifEmpty { "screen.png" })
                    "quit", "exit" -> break
                    "" -> {}
                    else -> out.println("unknown command: $cmd")
                }
            } catch (e: NoSuchElementException) {
                out.println("error: ${e.message}")
            } catch (e: Throwable) {
                crash(e)
            }
            crashing { settle() }
        }
        if (died) out.println("the app died") else if (stack.isEmpty()) out.println("no screen left")
    }

    /** A crash on the main thread goes, as on a phone, to the thread's uncaught-exception handler. */
    private fun crashing(block: () -> Unit) = try { block() } catch (e: Throwable) { crash(e) }

    private fun crash(e: Throwable) = Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, e) }

    /**
     * A link of the app's opened while the in-app web view is on top is that page's redirect: the page is an outside
     * sign-in service, and a WebView loads no page here, so the link goes to the WebView's client as the redirect would.
     */
    private fun open(intent: Intent) {
        val web = views().filterIsInstance<WebView>().firstOrNull()?.takeIf { top is WebViewActivity }
        val url = intent.dataString!!
        if (web == null || app.packageManager.resolveActivity(intent, 0) == null) launch(intent)
        else if (!web.webViewClient.shouldOverrideUrlLoading(web, url)) web.loadUrl(url)
    }

    /** Starts an activity as the system would: the manifest's intent filters pick the class. */
    private fun launch(intent: Intent) {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            // The system's permission dialog: the stand-in user answers "Don't allow".
            val asked = shadowOf(top).lastRequestedPermission ?: return
            out.println("permission asked: ${asked.requestedPermissions.joinToString()} -> denied")
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            return
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || !name.startsWith("fr.alrimex.")) {
            out.println("outside the app: $intent")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            stack.clear()
        }
        stack.lastOrNull()?.let { runCatching { it.pause().stop() } }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent.setClassName(app, name)).setup()
    }

    /** Lets the app work (main looper, clock, network threads), following what it starts or finishes. */
    private fun settle() {
        // Until 30 steps pass with no screen started or finished (a link may open several in turn).
        var changed = 0
        for (step in 0 until 300) {
            if (step - changed >= 30 && stack.lastOrNull()?.get() !is SplashActivity) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            // Robolectric hands back the last started first.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
            started.forEach { launch(it) }
            val finished = stack.filter { it.get().isFinishing }
            if (started.isNotEmpty() || finished.isNotEmpty()) changed = step
            if (finished.isNotEmpty()) {
                finished.forEach { runCatching { it.pause().stop().destroy() } }
                stack.removeAll(finished)
                stack.lastOrNull()?.let { runCatching { it.restart().resume() } }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            out.println("toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    private fun roots(): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing &&
            generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === stack.lastOrNull()?.get() } }?.window?.decorView) +
            listOfNotNull(stack.lastOrNull()?.get()?.window?.decorView)

    private fun views(): List<View> = roots().flatMap { walk(it) }

    private fun walk(v: View): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + (if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList())

    private fun idOf(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun textOf(v: View): String? =
        ((v as? TextView)?.text ?: v.contentDescription)?.toString()?.takeIf { it.isNotBlank() }

    private fun describe(v: View): String = buildString {
        append(idOf(v)?.let { "#$it " } ?: "")
        append(v.javaClass.simpleName)
        textOf(v)?.let { append(" \"").append(it.replace("\n", " ").take(80)).append('"') }
        if (v is Checkable) append(if (v.isChecked) " [checked]" else " [unchecked]")
        if (!v.isEnabled) append(" [disabled]")
    }

    /** A view by id name, else by its whole text, else by a part of its text. */
    private fun find(key: String): View {
        val all = views()
        return all.firstOrNull { idOf(it) == key }
            ?: all.firstOrNull { textOf(it).equals(key, ignoreCase = true) }
            ?: all.firstOrNull { textOf(it)?.contains(key, ignoreCase = true) == true }
            ?: throw NoSuchElementException("no view \"$key\" on screen")
    }

    /** Taps a view; on a text that holds links, the link under the matched words, else its only link. */
    private fun tap(key: String) {
        val v = find(key)
        val text = (v as? TextView)?.text as? Spanned
        val spans = text?.getSpans(0, text.length, ClickableSpan::class.java).orEmpty()
        val at = text?.indexOf(key, ignoreCase = true) ?: -1
        val span = spans.firstOrNull { at >= 0 && text!!.getSpanStart(it) < at + key.length && text.getSpanEnd(it) > at }
            ?: spans.singleOrNull()
        if (span != null) span.onClick(v) else click(v)
    }

    /** Types as a keyboard does: the old text cleared, then one text change a key. */
    private fun type(field: EditText, text: String) {
        field.setText("")
        text.forEach {
            field.append(it.toString())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun click(v: View) {
        var target: View? = v
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: v).performClick()
    }

    private fun tab(title: String) {
        val all = views()
        all.filterIsInstance<BottomNavigationView>().firstOrNull()?.let { nav ->
            val items = (0 until nav.menu.size()).map { nav.menu.getItem(it) }
            val item = items.firstOrNull { it.title.toString().equals(title, true) }
                ?: items.firstOrNull { it.title.toString().contains(title, true) }
            if (item != null) return run { nav.selectedItemId = item.itemId }
        }
        all.filterIsInstance<TabLayout>().forEach { tabs ->
            (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }
                .firstOrNull { it.text.toString().equals(title, true) }?.let { return it.select() }
        }
        throw NoSuchElementException("no tab \"$title\"")
    }

    private fun shot(path: String) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("saved $path (${root.width}x${root.height})")
    }
}
