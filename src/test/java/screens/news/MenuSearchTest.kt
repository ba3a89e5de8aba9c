package screens.news

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.airweb.alrimex.R
import androidx.lifecycle.ViewModelProvider
import fr.alrimex.edito.ui.article.ArticleActivity
import fr.alrimex.edito.ui.home.HomeViewModel
import fr.alrimex.edito.ui.inapp.PurchaselyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Menu tab: items, link, CTA; search: short query, results, open one. */
class MenuSearchTest : NewsScreens() {

    @Test
    fun menuItemsCtaAndSearch() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menuFragment
        await({ rows(main) }) { "Actualité" in rows(main) && "Culture" in rows(main) }

        // a topic link switches the home to that topic in place
        tap(find(main, "Culture"))
        val home = ViewModelProvider(main)[HomeViewModel::class.java]
        assertEquals("culture", home.uiState.value.selectedTopic?.topicPath)

        // the CTA opens the paywall
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menuFragment
        idle()
        tap(main.findViewById(R.id.menuButton))
        assertEquals(PurchaselyActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        val field = main.findViewById<EditText>(R.id.searchEditText)
        field.setText("bu")
        idle()
        val results = main.findViewById<RecyclerView>(R.id.searchRecyclerView)
        assertTrue(results.isShown)
        assertEquals(0, results.adapter!!.itemCount)
        // a search that finds nothing says so, and the next one shows its results again
        field.setText("zzzz")
        await({ rows(main) }) { main.findViewById<View>(R.id.noResultsText).isShown }
        field.setText("budget")
        await({ rows(main) }) { "Le conseil municipal vote le budget 2027" in rows(main) }
        tap(find(main, "Le conseil municipal vote le budget 2027"))
        assertEquals(ArticleActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
