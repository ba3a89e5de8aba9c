/*
 * Checks the favorites tab, reached by setting the bottom navigation's selected item. Logged out,
 * the tab shows a login prompt; logged in, a bookmark tapped on the home feed is listed there.
 */
package screens.news

import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.airweb.alrimex.R
import org.junit.Test

/** Favorites tab: logged-out state; a bookmark from the feed appears. */
class FavoritesScreenTest : NewsScreens() {

    @Test
    fun favoritesTabLoggedOut() {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.favoritesFragment
        await({ rows(main) }) { "Connectez-vous pour retrouver vos articles favoris." in rows(main) }
    }

    @Test
    fun bookmarkFromFeedAppearsInFavorites() {
        login()
        val main = start()
        await({ rows(main) }) { views(main).any { it.id == R.id.headline_favorite_image } }
        // Bookmarks the first headline shown; the title awaited below holds only while that
        // headline is the budget article.
        tap(views(main).first { it.id == R.id.headline_favorite_image })
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.favoritesFragment
        await({ rows(main) }) { "Le conseil municipal vote le budget 2027" in rows(main) }
    }
}
