/*
 * Runs a topic search. It builds a GET request to the base URL's /search/topics path with the
 * query as the q parameter and lets the shared request params configure the request. It then reads
 * the body as text and decodes it as a ResultDTO wrapping SearchTopicsDTO before unwrapping it.
 */
package topicsearch

import app.di.AppInjection
import config.ApiConfig
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.topic.dto.SearchTopicsDTO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import network2.ApiRequestParams

class TopicDataSource(private val restClient: ApiRequestParams) {

    /**
     * The base URL is read once, when the data source is created.
     */
    private val searchUrl = ApiConfig.instance.getBaseUrl() + "/search"

    internal suspend fun searchTopics(query: String?): SearchTopicsDTO {
        val url = "$searchUrl/topics"
        val params = mapOf("q" to query)
        val client = restClient.httpClient
        val request = HttpRequestBuilder()
        restClient.configureRequest(request, false)
        request.url {
            takeFrom(url)
            params.forEach { (key, value) -> parameters.append(key, value.toString()) }
        }
        request.method = HttpMethod.Get
        val response = HttpStatement(request, client).execute().bodyAsText()
        // Nothing here catches errors, so network, decoding and getOrThrow failures reach the
        // caller as exceptions.
        return AppInjection.module.decodeFromString(ResultDTO.serializer(SearchTopicsDTO.serializer()), response).getOrThrow()
    }
}
