/*
 * Decodes configuration, topic page and article replies in the status/data envelope with the app's
 * Json, then checks the defaults, fallbacks and filtering the mappers apply. Configuration and
 * topic page are decoded as typed DTOs. The article is decoded as a loose map first and then its
 * "article" key, the way the data sources do. Robolectric is needed because the HTML fields are
 * stripped with Android classes.
 */
package foundation

import app.di.module
import app.types.AudienceType
import app.types.LayoutType
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.article.dto.ArticleDTO
import fr.alrimex.edito.data.article.dto.ResponseTopicDTO
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import java.time.Instant
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Configuration, topic page and article replies decoded with the app's Json inside the envelope,
 * then mapped to the entities the screens read (HTML fields need Android, hence Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class FoundationPagesTest {

    /**
     * The envelope has a null timestamp and no extra keys. Status "200" lets getOrThrow return the
     * data.
     */
    private fun envelope(data: String) = """{"status":{"code":"200","message":null,"timestamp":null},"data":$data}"""

    @Test
    fun configurationBuildsInterfaceOptinsDataAndTemplates() {
        // The fixture mixes in entries the mapper must reject or normalise: a navbar item without
        // topicPath, booleans as strings in different cases, a newsletter section with an empty
        // code, a blank block title and the French layout label "MANCHETTE".
        val json = """{
          "userInterface":{"navbar":[{"name":"Sport","topicPath":"/sport"},{"name":"no path"}],
            "appMenu":[{"name":"Actu","color":"#000","text_color":"#fff","dark_color":"#111","dark_text_color":"#eee",
              "link":"https://n/actu","mainLink":{"android":"app://home","ios":"ios://home"},"visibility":"EVERYONE","type":"link"}],
            "useEtx":{"active":"true","visibility":"EVERYONE","enableAds":"false"},
            "socialConnect":{"useGoogle":"true","useFacebook":"false","useApple":"false","useCanalPlus":"TRUE"}},
          "userOptins":{"topicOptins":[],"pushOptins":[],"management":{"phone":"0102030405"},
            "newsletterOptins":[{"name":"Lettres","userType":"logged","sections":[{"code":"morning","label":"Le matin"},{"code":""}]}],
            "contacts":{"marketing":"m@n.fr","tech":"t@n.fr","desk":"d@n.fr"},
            "externalUrls":{"privacyRules":"https://n/p","legalRules":"https://n/l","marketingRules":"https://n/m"}},
          "data":{"piano":{"xtsd":"https://logs.n","xitiXtsite":"1","xitiXtsiteTest":"2"},"dfp":{"publisherid":"/123/app","interstitial_delay":5}},
          "templates":[{"name":"Une","slug":"#UNIVERS","blocs":[{"layout":"MANCHETTE","showTitle":"TRUE","showNext":"false",
            "visibility":"guest","title":" ","number":1,"content":[{"name":"action","value":"MY_CITY"}]}]}]}"""
        val config = module.decodeFromString(ResultDTO.serializer(ConfigurationDTO.serializer()), envelope(json)).getOrThrow().toEntity()
        val ui = config.userInterface
        // The navbar item without topicPath is dropped, leaving "/sport".
        assertEquals(listOf("/sport"), ui.navBar.map { it.toCustomizationTopic().topicPath })
        // Only the android entry of mainLink ends up in links. The ios link is left out.
        assertEquals(listOf("app://home"), ui.appMenu.single().links)
        // The JSON has no tab bar. These four entries come from the mapper itself.
        assertEquals(listOf("#HOME", "#BOOKMARKED", "#ACCOUNT", "#MENU"), ui.tabBar.map { it.topicPath })
        // "TRUE" is accepted as well as "true", so the string flags are read case-insensitively.
        assertTrue(ui.socialConnect.useGoogle && ui.socialConnect.useCanalPlus)
        val newsletter = config.userOptins.newsletterOptins.single()
        assertEquals(AudienceType.LOGGED, newsletter.userType)
        assertEquals(listOf("morning"), newsletter.optins.map { it.code })
        // interstitial_delay is the integer 5 and becomes the Double 5.0 in
        // interstitialDelayMinutes.
        assertEquals("/123/app" to 5.0, config.data.dfp.publisherid to config.data.dfp.interstitialDelayMinutes)
        assertEquals("1", config.data.piano.xitiXtsite)
        val block = config.templates.single().blocks.single()
        // "MANCHETTE" maps to HEADLINE and "guest" maps to GUEST through the fromLabel lookups.
        assertEquals(LayoutType.HEADLINE to AudienceType.GUEST, block.layout to block.visibility)
        assertTrue(block.showTitle)
        // A title of a single space is mapped to null.
        assertNull(block.title)
        // The content list of name/value pairs becomes a map keyed by name.
        assertEquals("MY_CITY", block.content["action"])
    }

    @Test
    fun topicPageSkipsBadItemsAndKeepsRubMenus() {
        // The fixture contains a second topic without an id and a second article without
        // article_id. It also has a picture whose url_app is empty and two menu entries, of which
        // only "foot" survives.
        val json = """{"topics":[{"id":"t1","name":"Sport","path":"/sport","url":"https://n/sport","type":"rub","image":"https://img/s.png",
            "xiti_xtpage":"sport::home","xiti_xt_tags":"t=1","dfp":{"bloc1":"sport","motcles":["foot"]},"pa":{"page_chapter1":"sport"},
            "articles":[{"article_id":"a1","title":"Match","creation_date":"2024-05-01T10:00:00Z","free":0,
              "pictures":[{"url_app":"","url_02":"https://img/2.jpg","url_original":"https://img/o.jpg"}]},{"title":"no id"}],
            "links":[{"name":"Résultats","url":"https://n/r"}]},{"name":"no id"}],
          "menu":[{"slug":"foot","uri":"/sport/foot","label":"Foot","type":"rub","target":"self"},{"slug":"x","uri":"/x","label":"X","type":"ext","target":"blank"}],
          "events":[{"id":"e1","rubrique":{"nom":"Concert"},"titre":"Jazz","commune":{"nom":"Nantes"},"date_debut":"2024-05-03","picto":"https://img/c.svg"}]}"""
        val page = module.decodeFromString(ResultDTO.serializer(ResponseTopicDTO.serializer()), envelope(json)).data.toEntity()
        // single() also proves the topic without an id was skipped.
        val topic = page.topics.single()
        // The article without article_id was skipped.
        val article = topic.articles.single()
        assertEquals("Match", article.title)
        // a blank url_app falls back to the numbered urls
        assertEquals("https://img/2.jpg", article.pictures.single().urlApp)
        assertEquals("Résultats", topic.links!!.single().name)
        val meta = topic.toTopicMetaEntity()
        assertEquals("sport::home" to "t=1", meta.xitiPage to meta.xitiTags)
        assertEquals("sport", meta.dfp?.bloc1)
        assertEquals("sport", meta.analyticsData["page_chapter1"])
        assertEquals(listOf("foot"), page.menu!!.map { it.slug })
        // The event's location is taken from commune.nom.
        assertEquals("Nantes", page.events!!.single().location)
    }

    @Test
    fun articleMapsHtmlCityTopicAndTracking() {
        // Dates carry a +02:00 offset. The HTML head, tts content and two complements, one with
        // empty texte, exercise the stripping and filtering asserted below.
        val json = """{"article":{"article_id":"a9","free":1,"title":"Titre","format":"vidéo","url":"https://n/a9",
            "creation_date":"2024-05-01T10:00:00+02:00","update_date":"2024-05-01T12:00:00+02:00",
            "head_content":"<p>Le <b>chapô</b></p>","main_content":"<p>Corps</p>","comments_count":3,"comments_status":1,"length":1200,
            "xiti_xtpage":"page","xiti_xt_tags":"tags","tts_content":"<p>Texte lu</p>","pa":{"page":"article"},
            "pictures":[{"legend":"L","url_01":"https://img/1.jpg"}],
            "topics":[{"topic_id":"t2","name":"Nantes","path":"/nantes","url":"https://n/nantes","type":"ville","code":"TOP:COM:44109","label":"a:b:c:d:e"}],
            "toread":[{"article_id":"a2","title":"Lire","topic":"Sport","head_content":"h","comments_count":0}],
            "complements":[{"titre":"Vidéo","is_video":true,"texte":"<iframe></iframe>"},{"is_video":true,"texte":""}],
            "dfp":{"bloc1":"b1","motcles":["k"]}}}"""
        val data = module.decodeFromString(ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())), envelope(json)).getOrThrow()
        // The "!!" fails the test if the data map has no "article" key.
        val article = module.decodeFromJsonElement(ArticleDTO.serializer(), data["article"]!!).toEntity()
        assertTrue(article.free)
        assertEquals(ArticleEntity.Format.VIDEO, article.format)
        // 12:00+02:00 is stored as the instant 10:00Z.
        assertEquals(Instant.parse("2024-05-01T10:00:00Z"), article.updateDate)
        // head_content and tts_content are stripped to plain text, while main_content is kept as
        // HTML in htmlBody.
        assertEquals("Le chapô", article.headContent)
        assertEquals("<p>Corps</p>", article.htmlBody)
        assertEquals("Texte lu", article.ttsContent)
        // The location comes from the topic of type "ville", named "Nantes".
        assertEquals("Nantes", article.location)
        assertEquals(ArticleEntity.XitiData("page", "tags"), article.xiti)
        // The video complement with empty texte and no titre is dropped, leaving one titled
        // "Vidéo".
        assertEquals(listOf("Vidéo"), article.videos.map { it.title })
        assertEquals("Sport", article.relatedArticles.single().topicName)
        assertEquals(listOf("k"), article.dfp?.motcles)
        assertEquals("article", article.analyticsData["page"])
    }
}
