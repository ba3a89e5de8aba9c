/*
 * Decodes realistic reply bodies with the app's shared Json module, the way the data sources do,
 * and checks how the DTOs map comments, live items, weather, obituaries and users to entities.
 * envelope wraps a payload in a status object plus an unknown top-level "extra" key, so every
 * decode also depends on the Json tolerating unknown keys. payload decodes the data as a map of
 * JsonElement, unwraps it with getOrThrow and picks one key, failing with a NullPointerException
 * if the key is absent.
 */
package foundation

import app.di.module
import app.time.currentLocalDate
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.article.dto.CommentDTO
import fr.alrimex.edito.data.article.dto.LiveItemDTO
import fr.alrimex.edito.data.obituary.dto.ObituaryDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO.Companion.toEntities
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO.Companion.toEntityOrThrow
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity.WeatherCondition
import fr.alrimex.edito.logic.user.entity.AvatarEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Real-shaped replies decoded with the app's Json, as the data sources do, then mapped by the DTOs.
 */
class FoundationDecodingTest {

    /**
     * Status code "200" with a null message lets getOrThrow return the data. The "extra" key is
     * not part of ResultDTO.
     */
    private fun envelope(data: String) = """{"status":{"code":"200","message":null,"timestamp":"2024-05-01T10:00:00Z"},"data":$data,"extra":1}"""

    /** The data sources read a loose map out of the envelope, then one key of it. */
    private fun payload(data: String, key: String): JsonElement =
        module.decodeFromString(ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())), envelope(data)).getOrThrow()[key]!!

    @Test
    fun commentsKeepRepliesOfUnblockedUsers() {
        // Besides its fields, the first comment carries an unknown "unknown" key, an HTML line
        // break inside its text and an avatar of type "F". Its two replies come from "troll" and
        // "Max".
        val json = """{"comments":[{"comment_id":"c1","pseudo":"Léa","text":"Bravo<br />!","deposit_date":"2024-05-01T10:00:00Z",
            "avatar":{"type":"F","url":"https://img/a.png"},"unknown":true,
            "children":[{"comment_id":"c2","pseudo":"troll","text":"x","deposit_date":"2024-05-01T11:00:00Z","children":[]},
                        {"comment_id":"c3","pseudo":"Max","text":"Merci","deposit_date":"2024-05-01T12:00:00Z","children":[]}]}]}"""
        val comments = module.decodeFromJsonElement(ListSerializer(CommentDTO.serializer()), payload(json, "comments"))
            .map { it.toEntity(listOf("troll")) }
        val comment = comments.single()
        // The "<br />" tag is removed from the text, so "Bravo<br />!" becomes "Bravo!".
        assertEquals("Bravo!", comment.text)
        assertEquals(Instant.parse("2024-05-01T10:00:00Z"), comment.datetime)
        assertEquals(AvatarEntity("https://img/a.png", AvatarEntity.Source.FACEBOOK), comment.avatar)
        assertEquals(listOf("c3"), comment.children.map { it.id })
    }

    @Test
    fun liveItemsCarryTheirTopic() {
        // free and urgent arrive as the number 1 and map to true. update_date equals
        // creation_date, and the mapped updateDate is then null.
        val json = """{"items":[{"article_id":"a1","item_id":"i1","title":"Direct","free":1,"urgent":1,
            "creation_date":"2024-05-01T10:00:00Z","update_date":"2024-05-01T10:00:00Z","url":"https://n/a1",
            "topic":{"path":"/sport","name":"Sport"}}]}"""
        val item = module.decodeFromJsonElement(ListSerializer(LiveItemDTO.serializer()), payload(json, "items")).single().toEntity()
        assertEquals("a1", item.articleId)
        assertTrue(item.free && item.urgent)
        assertNull(item.updateDate)
        assertEquals("/sport" to "Sport", item.topicPath to item.topicName)
    }

    @Test
    fun weatherDaysFollowTheirIndex() {
        // Builds one slot with temperature t.5, so 15 becomes 15.5f at noon on the first day.
        val slot = { t: Int, code: String -> """{"temperature":$t.5,"weather_code":"$code"}""" }
        // Four days of three slots each: morning, noon, evening. Per the assertions below, day 0's
        // codes give SUN, CLOUD and RAIN, day 1 gives SNOW, day 2 is dropped and day 3 gives FOG.
        val json = """{"days":[[${slot(8, "100")},${slot(15, "102")},${slot(11, "7")}],
            [${slot(5, "13")},${slot(6, "13")},${slot(7, "13")}],
            [${slot(5, "999")},${slot(6, "100")},${slot(7, "100")}],
            [${slot(9, "1")},${slot(9, "1")},${slot(9, "99")}]]}"""
        val days = module.decodeFromJsonElement(ListSerializer(ListSerializer(WeatherForecastDTO.serializer())), payload(json, "days"))
        // The first inner list becomes today's forecast.
        val today = days.toEntityOrThrow()
        assertEquals(listOf(WeatherCondition.SUN, WeatherCondition.CLOUD, WeatherCondition.RAIN),
            listOf(today.morningCondition, today.noonCondition, today.eveningCondition))
        assertEquals(15.5f, today.noonTemperature)
        // the day with an unknown code is dropped, the others keep today + their index
        val next = days.toEntities()
        assertEquals(listOf(WeatherCondition.SNOW, WeatherCondition.FOG), next.map { it.morningCondition })
        // currentLocalDate's value is converted to java.time.LocalDate through its ISO string.
        assertEquals(LocalDate.parse(currentLocalDate().toString()).plusDays(3), next[1].date)
    }

    @Test
    fun obituariesGiveLocalDates() {
        // firstParutionDate at 12:00Z maps to the local date 2024-05-01.
        val json = """{"localityUrl":"https://avis/ville","avisList":[{"name":"Jean Dupont","firstParutionDate":"2024-05-01T12:00:00Z","url":"https://avis/1"}]}"""
        // ObituaryDTO is decoded as the typed data and read through .data, without getOrThrow.
        val dto = module.decodeFromString(ResultDTO.serializer(ObituaryDTO.serializer()), envelope(json)).data
        val item = dto.avisList!!.single().toEntity()
        assertEquals("Jean Dupont", item.name)
        assertEquals(LocalDate.of(2024, 5, 1), item.publicationDate)
        assertEquals("https://avis/ville", dto.localityUrl)
    }

    @Test
    fun userMapsSubscriptionAndFlags() {
        // actif "1" maps to active. Avatar type "S" maps to SDV. isSubscriber plus isPremium in
        // subscriptionsData gives SUBSCRIBED_PREMIUM, and the "pa" object becomes analyticsData.
        val json = """{"message":null,"user":{"user_id":"u1","user_token":"tok","email":"a@b.fr","pseudo":"lea","birthday":"1990-02-03",
            "avatar":{"data":"https://img/u.png","type":"S"},"status":"ok","actif":"1","category":"c","category_label":"Particulier","type":"1",
            "subscriptionsData":{"isSubscriber":true,"isPremium":true,"membersClub":false},"optin_newsletters":["morning"],"pa":{"user_category":"premium"}}}"""
        val user = module.decodeFromString(ResultDTO.serializer(ResultUserDTO.serializer()), envelope(json)).getOrThrow().user!!.toEntity()
        assertEquals("u1", user.id)
        assertTrue(user.active)
        assertEquals("Particulier", user.categoryLabel)
        assertEquals(UserEntity.SubscriptionStatus.SUBSCRIBED_PREMIUM, user.subscriptionStatus)
        assertTrue(user.isSubscribed && user.isPremium)
        assertFalse(user.isClubMember)
        assertEquals(LocalDate.of(1990, 2, 3), user.birthday)
        assertEquals(AvatarEntity.Source.SDV, user.avatar?.source)
        assertEquals(listOf("morning"), user.optinNewsletters)
        assertEquals(mapOf("user_category" to "premium"), user.analyticsData)
        // java serialization (the user is java.io.Serializable) leaves the analytics map out
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(user)
    }
}
