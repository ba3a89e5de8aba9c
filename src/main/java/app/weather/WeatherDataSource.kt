/*
 * Fetches a forecast for one insee code by sending a GET to the weather read endpoint with three
 * timeslots. It decodes the body as a ResultDTO whose data maps strings to JSON, then decodes the
 * "days" entry as nested lists of forecasts. Each day comes out with exactly three slots, and days
 * of other sizes are logged and dropped. A missing "days" key raises DataIntegrityException.
 */
package app.weather

import app.config.EndpointConfig
import app.di.AppInjection
import app.logging.LogFacade
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.ResultDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import network2.ApiRequestParams

class WeatherDataSource(
    private val restClient: ApiRequestParams
) {

    /**
     * Evaluated once, when the instance is built.
     */
    private val baseUrl = "${EndpointConfig.baseUrl()}/weather"

    @Throws(DataIntegrityException::class)
    suspend fun getWeather(inseeCode: String): List<List<WeatherForecastDTO>> {
        val url = "$baseUrl/read"
        val params = mapOf(
            "insee_code" to inseeCode,
            "timeslots" to "3"
        )
        val daysSerializer = ListSerializer(ListSerializer(WeatherForecastDTO.serializer()))
        val dataSerializer = MapSerializer(String.serializer(), JsonElement.serializer())

        val client = restClient.httpClient
        val builder = HttpRequestBuilder()
        restClient.configure(builder, false)
        builder.url {
            takeFrom(url)
            params.forEach { (name, value) -> parameters.append(name, value) }
        }
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, client).execute()

        val key = "days"
        val json = AppInjection.instance
        val resultDeserializer = ResultDTO.serializer(dataSerializer)
        val body = response.bodyAsText()
        // A body that doesn't fit ResultDTO throws a serialization error here, not
        // DataIntegrityException.
        val result = json.decodeFromString(resultDeserializer, body)
        // Only an absent key gives null and leads to the exception below; a present entry of the
        // wrong shape makes decodeFromJsonElement throw instead.
        val days = result.data[key]?.let { AppInjection.instance.decodeFromJsonElement(daysSerializer, it) }
        if (days != null) {
            // Example: days of sizes [3, 1, 2] give two entries, because the one-slot day is
            // skipped, so the result can be shorter than what the server sent.
            return days.mapNotNull {
                when (it.size) {
                    3 -> {
                        listOf(it[0], it[1], it[2])
                    }
                    // Only two slots: the second one also fills the third
                    2 -> {
                        listOf(it[0], it[1], it[1])
                    }
                    else -> {
                        LogFacade.warn("Wrong weather returned ; item skipped")
                        null
                    }
                }
            }
        }
        throw DataIntegrityException("Missing key $key")
    }
}
