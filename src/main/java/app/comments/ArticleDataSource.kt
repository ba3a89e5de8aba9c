/*
 * Fetches articles, live items, most-read lists, topic pages and search results from the REST API
 * and decodes the JSON replies. Each method fills a query-parameter map, sends a GET with the
 * client held by restClient after calling configureRequest and buildUrl, reads the body as text,
 * and decodes it with the shared json instance inside a ResultDTO wrapper. Four methods read data
 * as a name-to-JSON map and decode one named entry, throwing DataIntegrityException when that
 * entry is absent. getTopicData decodes data directly. Network and decoding errors are not caught,
 * so they reach the caller.
 */
package app.comments

import app.di.json
import app.logging.LogFacade
import config.ApiConfig
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.article.dto.ArticleDTO
import fr.alrimex.edito.data.article.dto.LiveItemDTO
import fr.alrimex.edito.data.article.dto.ResponseTopicDTO
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import network2.ApiRequestParams

class ArticleDataSource(private val restClient: ApiRequestParams) {
    /**
     * Computed once, when the instance is created; searchArticles instead reads ApiConfig.baseUrl
     * on every call.
     */
    private val articlesUrl = ApiConfig.baseUrl + "/articles"

    internal suspend fun getArticleById(articleId: String): ArticleDTO {
        val requestUrl = "$articlesUrl/read"
        val parameters = mapOf("articleid" to articleId)
        val key = "article"
        val response = restClient.client.get {
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@get, false) }
        }
        // The payload is a map keyed by name; only the entry under `key` is decoded
        val element = json.decodeFromString(
            ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())),
            response.bodyAsText()
        ).data[key]
        // Only an absent key reaches the elvis; a key holding JSON null yields JsonNull, which is
        // not Kotlin null, so it goes on to ArticleDTO decoding instead.
        return element?.let { json.decodeFromJsonElement(ArticleDTO.serializer(), it) }
            ?: throw DataIntegrityException("Missing key $key")
    }

    /**
     * The caller's index is sent unchanged as pg, so index 2 sends limit=50 and pg=2.
     */
    internal suspend fun getLive(index : Int): List<LiveItemDTO> {
        val requestUrl = "$articlesUrl/live"
        // Always 50 items a page; the page number goes under pg, as in getTopicData.
        val parameters = mapOf("limit" to 50.toString(), "pg" to index.toString())
        val key = "items"
        val response = restClient.client.get {
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@get, false) }
        }
        val element = json.decodeFromString(
            ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())),
            response.bodyAsText()
        ).data[key]
        return element?.let { json.decodeFromJsonElement(ListSerializer(LiveItemDTO.serializer()), it) }
            ?: throw DataIntegrityException("Missing key $key")
    }

    /**
     * Récupérer les articles les plus lus
     */
    internal suspend fun getTopArticles(topicPath: String?, limit: Int?): List<ArticleDTO> {
        // A null argument adds no parameter at all; for example, topicPath null with limit 10
        // sends only limit=10. LinkedHashMap keeps topicPath ahead of limit when both are set.
        val parameters = LinkedHashMap<String, String>()
        topicPath?.let { parameters["topicPath"] = it }
        limit?.let { parameters["limit"] = it.toString() }
        val requestUrl = "$articlesUrl/mostread"
        val key = "articles"
        val response = restClient.client.get {
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@get, false) }
        }
        val element = json.decodeFromString(
            ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())),
            response.bodyAsText()
        ).data[key]
        return element?.let { json.decodeFromJsonElement(ListSerializer(ArticleDTO.serializer()), it) }
            ?: throw DataIntegrityException("Missing key $key")
    }

    /**
     * Récupérer les données pour l'affichage d'une rubrique
     */
    internal suspend fun getTopicData(
        topicPath: String,
        additionalTopics: List<String>?,
        withMenu: String?,
        insee: String?,
        page: Int?,
        limit: Int?
    ): ResponseTopicDTO {
        val requestUrl = buildString { append("$articlesUrl/topic") }
        // The values are typed Any so that addtopic[] can hold the whole list, while every other
        // entry is a String.
        val parameters = mutableMapOf<String, Any>("topicpath" to topicPath)
        additionalTopics?.let {
            // Logged at warn level on each call that passes a non-null list, including an empty
            // one.
            LogFacade.warn("additionalTopics : $it")
            parameters["addtopic[]"] = it
        }
        withMenu?.let { parameters["withmenu"] = it }
        insee?.let { parameters["insee"] = it }
        page?.let { parameters["pg"] = it.toString() }
        limit?.let { parameters["limit"] = it.toString() }
        val response = restClient.client.get {
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@get, false) }
        }
        // Unlike the other methods, there is no key lookup, so no DataIntegrityException is thrown
        // here; a reply that does not match ResponseTopicDTO fails during decoding.
        return json.decodeFromString(
            ResultDTO.serializer(ResponseTopicDTO.serializer()),
            response.bodyAsText()
        ).data
    }

    /**
     * Rechercher des articles
     */
    internal suspend fun searchArticles(query: String, page: Int): List<ArticleDTO> {
        // This path is built from the base URL under /search, not under /articles.
        val requestUrl = "${ApiConfig.baseUrl}/search/articles"
        val parameters = mapOf("q" to query, "pg" to page.toString())
        val key = "articles"
        val response = restClient.client.get {
            restClient.configureRequest(this, false)
            url { restClient.buildUrl(this, requestUrl, parameters, this@get, false) }
        }
        val element = json.decodeFromString(
            ResultDTO.serializer(MapSerializer(String.serializer(), JsonElement.serializer())),
            response.bodyAsText()
        ).data[key]
        return element?.let { json.decodeFromJsonElement(ListSerializer(ArticleDTO.serializer()), it) }
            ?: throw DataIntegrityException("Missing key $key")
    }
}
