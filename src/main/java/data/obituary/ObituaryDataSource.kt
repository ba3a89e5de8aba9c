/*
 * Fetches the obituary listing with a GET to /p/avisdeces under the configured base URL and
 * returns the decoded payload. Headers from the shared ApiRequestParams are applied to the builder
 * before the URL and method are set. The body is read as text and parsed with the JSON instance
 * from module.
 */
package data.obituary

import config.ApiConfig
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.obituary.dto.ObituaryDTO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import network2.ApiRequestParams
import app.di.module

class ObituaryDataSource(private val restClient: ApiRequestParams) {
    private val baseUrl = ApiConfig.baseUrl() + "/p"

    suspend fun getObituary(locality : String?): ObituaryDTO? {
        val url = "$baseUrl/avisdeces"
        val params = mapOf("locality" to locality)
        val serializer = ObituaryDTO.serializer()
        val client = restClient.httpClient
        val builder = HttpRequestBuilder()
        restClient.applyHeaders(builder, false)
        builder.url {
            takeFrom(url)
            // A null locality is skipped, so the request is sent with no locality query parameter
            // rather than an empty one.
            params.forEach { (key, value) -> value?.let { parameters.append(key, it) } }
        }
        builder.method = HttpMethod.Get
        // The status code is not inspected, and whatever body comes back goes to the decoder.
        val response = HttpStatement(builder, client).execute()
        // The result is the envelope's data field. A body that does not match ResultDTO makes
        // decodeFromString throw.
        val json = module
        // The payload is wrapped in a ResultDTO envelope
        return json.decodeFromString(ResultDTO.serializer(serializer), response.bodyAsText()).data
    }
}
