/*
 * Fetches the application configuration with one GET request: it fills an HttpRequestBuilder
 * through the shared ApiRequestParams, which supplies the request setup, the URL building and the
 * HTTP client, then reads the response body as text and decodes it as JSON.
 */
package app.configuration

import config.ApiConfig
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import network2.ApiRequestParams
import app.di.json

class ConfigurationDataSource(private val restClient: ApiRequestParams) {

    /**
     * The base URL is read once, when the data source is built, so a later change in ApiConfig
     * does not reach this instance.
     */
    private val baseUrl = ApiConfig.getApiBaseUrl() + "/applications/configuration"

    suspend fun fetchConfiguration(): ConfigurationDTO {
        val dataSerializer = ConfigurationDTO.serializer()
        val queryParameters = emptyMap<String, Any>()
        val client = restClient.httpClient
        val requestBuilder = HttpRequestBuilder()
        restClient.configureRequest(requestBuilder, false)
        requestBuilder.url {
            restClient.buildUrl(this, baseUrl, queryParameters, requestBuilder, false)
        }
        requestBuilder.method = HttpMethod.Get
        val response = HttpStatement(requestBuilder, client).execute()
        // The configuration is wrapped in a result envelope
        return json.decodeFromString(
            ResultDTO.serializer(dataSerializer),
            response.bodyAsText(),
        ).getOrThrow()
    }
}
