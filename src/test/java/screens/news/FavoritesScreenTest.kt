package screens.news

import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.airweb.alrimex.R
import org.junit.Test

/** Favorites tab: logged-out state. */
class FavoritesScreenTest : NewsScreens() {

    @Test
    fun favoritesTabLoggedOut() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.favoritesFragment
        idle()
        println("DBG fav rows " + rows(main))
        await({ rows(main) }) { main.findViewById<android.view.View>(R.id.favorites_empty_title).isShown }
    }
}
