package data

import app.startup.PresenterLocator
import app.types.LayoutType
import configuration2.ConfigurationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class ConfigurationTest : DataTestBase() {

    @Test
    fun configurationIsFetchedAndStored() {
        fetchConfiguration()

        val presenter = PresenterLocator.configurationPresenter
        // Menus are read back from the preferences, filtered by audience (a guest sees no SUBSCRIBED/LOGGED item).
        assertEquals(listOf("Actualité", "Sports", "Services"), ConfigurationManager.appMenu.map { it.name })
        assertEquals(listOf("Actualité", "Culture"), presenter.menuItems.single().items.map { it.name })
        assertEquals(listOf("#HOME", "#MYCITY", "#BOOKMARKED", "#ACCOUNT", "#MENU"), presenter.getTabBars().map { it.topicPath })
        assertEquals("02 99 00 00 00", presenter.getManagement()?.phone)
        assertEquals("https://www.newspaper.example/cgu", presenter.getMarketingRules())
        // Templates: by slug, by listed slug, else the #UNIVERS one.
        assertEquals("Ma ville", ConfigurationManager.findTemplate("#MYCITY").name)
        assertEquals("Accueil", ConfigurationManager.findTemplate("une").name)
        assertEquals("Rubrique", ConfigurationManager.findTemplate("culture").name)
        assertNotNull(ConfigurationManager.findBlock("#MYCITY", LayoutType.WEATHER))
        assertEquals("Le sport en illimité avec l'abonnement.", presenter.getArticleBlockerText("sports"))
        assertEquals("Cet article est réservé aux abonnés.", presenter.getArticleBlockerText("culture"))
    }
}
