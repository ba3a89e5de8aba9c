package screens.news

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.article.ArticleActivity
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
        println("DBG menu rows " + rows(main))

        tap(find(main, "Culture"))
        println("DBG menu link started " + shadowOf(app).nextStartedActivity)

        tap(main.findViewById(R.id.menuButton))
        println("DBG cta started " + shadowOf(app).nextStartedActivity)

        val field = main.findViewById<EditText>(R.id.searchEditText)
        field.setText("bu")
        idle()
        val results = main.findViewById<RecyclerView>(R.id.searchRecyclerView)
        assertTrue(results.isShown)
        assertEquals(0, results.adapter!!.itemCount)
        field.setText("budget")
        await({ rows(main) }) { "Le conseil municipal vote le budget 2027" in rows(main) }
        tap(find(main, "Le conseil municipal vote le budget 2027"))
        assertEquals(ArticleActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
