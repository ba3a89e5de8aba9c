package resources

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import fr.airweb.alrimex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class of app.binding that is in the build through its own static inflate,
 * under the app theme, in an activity (the nav hosts' FragmentContainerViews need a FragmentManager).
 * A view missing from a layout, or of another class than the binding casts it to, fails the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Destinations that are not in the build yet become plain fragments: this test is about layouts.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val parent = FrameLayout(activity)
        activity.setContentView(parent)

        val dir = File(javaClass.classLoader!!.getResource("app/binding")!!.toURI())
        val classes = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
        val inflatable = classes.mapNotNull { cls ->
            runCatching {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull()?.let { cls to it }
        }
        val failures = inflatable.mapNotNull { (cls, inflate) ->
            try {
                val binding = inflate.invoke(null, activity.layoutInflater, parent, true) as ViewBinding
                parent.removeView(binding.root)
                null
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        assertTrue("bindings found: ${inflatable.size}", inflatable.size > 80)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Left alive, the activity would be recreated by a later test's night-mode switch.
        controller.pause().stop().destroy()
    }
}
