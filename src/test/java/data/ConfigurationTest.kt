/*
 * Fetches the configuration from the server and checks what the rest of the app reads from it:
 * menus, tab bars, contacts, templates, blocks and blocker texts. A second test decodes the
 * configuration file and a topic directly. It then sends them and an article through Java
 * serialization to check that the chosen fields come back equal.
 */
package data

import app.cache.strategy.CacheKeyBuilder
import app.di.module
import app.startup.PresenterLocator
import app.types.LayoutType
import configuration2.ConfigurationManager
import fr.alrimex.edito.data.article.dto.TopicDTO
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ConfigurationTest : DataTestBase() {

    @Test
    fun configurationIsFetchedAndStored() {
        // Every assertion below reads what this fetch stored.
        fetchConfiguration()

        val presenter = PresenterLocator.configurationPresenter
        // Menus are read back from the preferences, filtered by audience (a guest sees no SUBSCRIBED/LOGGED item).
        assertEquals(listOf("Actualité", "Sports", "Services"), ConfigurationManager.appMenu.map { it.name })
        // The v2 menu holds one entry, and its item list differs from the app menu.
        assertEquals(listOf("Actualité", "Culture"), presenter.menuItems.single().items.map { it.name })
        assertEquals(listOf("#HOME", "#MYCITY", "#BOOKMARKED", "#ACCOUNT", "#MENU"), presenter.getTabBars().map { it.topicPath })
        assertEquals("02 99 00 00 00", presenter.getManagement()?.phone)
        assertEquals("https://www.newspaper.example/cgu", presenter.getMarketingRules())
        // Templates: by slug, by listed slug, else the #UNIVERS one.
        assertEquals("Ma ville", ConfigurationManager.findTemplate("#MYCITY").name)
        // This is not a slug, but a template lists it, so that template is returned.
        assertEquals("Accueil", ConfigurationManager.findTemplate("une").name)
        // This matches no slug and no listing, so the fallback template is returned.
        assertEquals("Rubrique", ConfigurationManager.findTemplate("culture").name)
        assertNotNull(ConfigurationManager.findBlock("#MYCITY", LayoutType.WEATHER))
        // A topic with its own blocker text gets that text; one without gets the general text.
        assertEquals("Le sport en illimité avec l'abonnement.", presenter.getArticleBlockerText("sports"))
        assertEquals("Cet article est réservé aux abonnés.", presenter.getArticleBlockerText("culture"))
    }

    @Test
    fun configurationTopicAndArticleSurviveJavaSerialization() {
        // Writes the value with an ObjectOutputStream and reads a fresh instance back, so the
        // whole object graph must be Java-serializable.
        fun <T> copied(value: T): T = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(value) }
            .let { @Suppress("UNCHECKED_CAST") (ObjectInputStream(ByteArrayInputStream(it.toByteArray())).readObject() as T) }
        // menu CTA, tab bar, v2 menu and nav bar items, management contact
        val configuration = module.decodeFromString(ConfigurationDTO.serializer(), File("stubs/server/data/configuration.json").readText()).toEntity()
        // Only the menu CTA is compared on the configuration copy.
        assertEquals(configuration.userInterface.menuCta, copied(configuration).userInterface.menuCta)
        // links and analytics values; the analytics map is left out of the copy
        val topic = module.decodeFromString(TopicDTO.serializer(),
            """{"id":"t1","name":"Actu","path":"actu","url":"https://n/actu","type":"topic","links":[{"name":"Météo","url":"https://n/meteo"}],"pa":{"page":"actu"}}""").toEntity()
        assertEquals(topic.links, copied(topic).links)
        assertEquals(topic.toTopicMetaEntity().name, copied(topic.toTopicMetaEntity()).name)
        // The article gets analytics data, so serialization meets a non-empty JSON map; only the
        // title is compared afterwards.
        val article = await<ArticleEntity?> { ok, ko -> PresenterLocator.articlePresenter.getArticleById("a1", CacheKeyBuilder.NO_CACHE, {}, ok, ko) }.getOrThrow()!!
            .copy(_analyticsData = mapOf("page" to JsonPrimitive("a1")))
        assertEquals(article.title, copied(article).title)
    }
}
