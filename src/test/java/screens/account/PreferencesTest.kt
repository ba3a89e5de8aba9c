package screens.account

import android.widget.SearchView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.TextScale

/** "Mes préférences" from the account tab: theme, text size, topics order, cities. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest : AccountScreensBase() {

    @Test
    fun themeAndTextSize() {
        accountTab()
        tap("Mes préférences")
        tap("Sombre")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val slider = find("textSizeSlider") as Slider
        println("T2> " + slider.valueFrom + " " + slider.valueTo + " " + slider.value + " " + TextScale.instance.load())
        slider.value = slider.valueTo
        settle()
        println("T2> " + TextScale.instance.load() + screen())
    }

    @Test
    fun topicsOrderAndCities() {
        accountTab()
        tap("Mes préférences")
        tap("Mes thèmes")
        val list = find("preferences_topics_fragment_RecyclerView") as RecyclerView
        println("T2> " + screen())
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val from = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!
        val to = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 2)!!
        callback.onMove(list, from, to)
        callback.clearView(list, from)
        settle()
        println("T2> " + screen())
        top.onBackPressed()
        settle()
        tap("Mes villes")
        (find("city_input") as SearchView).setQuery("Lyo", false)
        settle { has("Lyon") }
        println("T2> " + screen())
        tap("Lyon")
        settle()
        println("T2> " + screen())
    }
}
