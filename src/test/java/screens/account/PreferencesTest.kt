/*
 * Exercises the preferences screens reached from the account tab: night mode, text scale, topic
 * order and cities. Gestures are reproduced at the level the widgets handle them. The slider gets
 * touch events, and the drag goes through the ItemTouchHelper callback. Each gesture is followed
 * by settle, so saves and redraws happen before the assertions.
 */
package screens.account

import android.content.res.Configuration
import android.view.MotionEvent
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.TextScale

/** "Mes préférences" from the account tab: theme, text size, preferred topics order, cities. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest : AccountScreensBase() {

    @Test
    fun theme() {
        accountTab()
        tap("Mes préférences")
        tap("Sombre")
        // The setting changes AppCompat's process-wide default night mode, which then applies to
        // running activities.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the screens are shown again in the dark theme
        val night = { top.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK }
        // Waits for a recreated activity whose configuration carries the night flag.
        settle { night() == Configuration.UI_MODE_NIGHT_YES }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night())
        assertTrue(has("Sombre"))
    }

    @Test
    fun textSize() {
        accountTab()
        tap("Mes préférences")
        // The user drags the text size slider to its right end.
        val slider = find("textSizeSlider") as Slider
        // Touching at the width minus the track padding hits the right end of the track, so the
        // value should reach valueTo.
        val x = slider.width - slider.trackSidePadding.toFloat()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, slider.height / 2f, 0))
        }
        settle()
        assertEquals(slider.valueTo, slider.value)
        // The largest text size is stored as a scale factor above 1.
        assertTrue(TextScale.instance.load() > 1f)
    }

    @Test
    fun preferredTopicsOrderAndCities() {
        accountTab()
        tap("Mes préférences")
        tap("Mes thèmes")
        tap("Actualité")
        tap("Sports")
        val list = find("preferences_topics_fragment_RecyclerView") as RecyclerView
        val switches = { views().filter { textOf(it) in listOf("Actualité", "Sports") }.map { textOf(it) } }
        // After both taps each topic's text is shown twice. The first two entries give the
        // preferred order, which the drag below swaps.
        assertEquals(listOf("Actualité", "Sports", "Actualité", "Sports"), switches())
        // The user drags the second preferred topic above the first (the drag helper's calls).
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // ItemTouchHelper keeps its callback in the private mCallback field, which is read by
        // reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Only view holders of view type 2 are taken as the draggable rows; positions with no
        // bound holder are skipped.
        val draggable = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }.filter { it.itemViewType == 2 }
        // onMove followed by clearView is the sequence a finished drag produces, so the adapter
        // can reorder and then commit.
        callback.onMove(list, draggable[1], draggable[0])
        callback.clearView(list, draggable[1])
        settle()
        assertEquals(listOf("Sports", "Actualité", "Actualité", "Sports"), switches())

        top.onBackPressed()
        settle()
        tap("Mes villes")
        (find("city_input") as SearchView).apply { isIconified = false }.setQuery("Vann", false)
        // Typing part of a name starts the search, and the result row appears once the answer
        // arrives.
        settle { has("Vannes") }
        tap("Vannes")
        settle { has("city_delete_button") }
        val labels = { views().filter { it.id == fr.airweb.alrimex.R.id.city_item_label }.map { textOf(it) } }
        // Rennes is already listed; the added city is labelled with its postal code.
        assertEquals(listOf("Rennes", "Vannes (56000)"), labels())
        // The delete button of the Vannes row.
        (views().first { textOf(it) == "Vannes (56000)" }.parent as android.view.View)
            .findViewById<android.view.View>(fr.airweb.alrimex.R.id.city_delete_button).performClick()
        settle()
        assertEquals(listOf("Rennes"), labels())
    }
}
