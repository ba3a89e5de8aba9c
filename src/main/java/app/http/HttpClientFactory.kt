/*
 * Builds a Ktor HttpClient on the given engine with a 5-second limit for the request, connection
 * and socket, JSON content negotiation using the supplied Json, and logging through HttpLogger.
 * Status checking is done by the custom validator, which throws for 3xx, 5xx and 600+ codes but
 * lets 4xx responses reach the caller. Server errors, timeouts and unknown hosts are then turned
 * into UnKnownRestException with a matching ErrorKind.
 */
package app.http

import app.config.AppConfig
import app.config.Environment
import app.logging.LogFacade
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import errors.ErrorKind
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.request
import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import java.net.UnknownHostException
import kotlinx.serialization.json.Json

object HttpClientFactory {
    fun create(engine: HttpClientEngine, json: Json): HttpClient = HttpClient(engine) {
        val connectionTimeout = 5000L // 5 secondes

        install(HttpTimeout) {
            requestTimeoutMillis = connectionTimeout
            connectTimeoutMillis = connectionTimeout
            socketTimeoutMillis = connectionTimeout
        }

        install(ContentNegotiation) {
            json(json)
        }

        install(Logging) {
            logger = HttpLogger.create()

            // Production logs at INFO, while every other environment uses ALL, which also logs
            // headers and bodies.
            level = if (AppConfig.settings.environment == Environment.PROD) LogLevel.INFO else LogLevel.ALL
        }
        // With Ktor's built-in status check turned off, only validateResponse below decides which
        // status codes count as failures.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response ->
                val code = response.status.value
                // The warning fires for any status above 200, including 201–299 success codes that
                // are otherwise accepted.
                if (code > 200) {
                    LogFacade.warn("[HTTP] call from ${response.request.url} return code $code")
                }

                if (code in 300..399) throw RedirectResponseException(response, "ERROR $code")
                // A 4xx response is returned without an exception, so callers must check the
                // status themselves.
                if (code in 400..499) return@validateResponse
                if (code in 500..599) throw ServerResponseException(response, "ERROR $code")
                if (code >= 600) throw ResponseException(response, "ERROR $code")
            }
            // A ServerResponseException maps to SERVER, a socket or request timeout to TIMEOUT,
            // and an unknown host to NETWORK. Any other cause, including the redirect and 600+
            // exceptions thrown above, is logged and rethrown unchanged.
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause is ServerResponseException) {
                    throw UnKnownRestException(ErrorKind.SERVER, cause.message)
                } else if (cause is SocketTimeoutException || cause is HttpRequestTimeoutException) {
                    throw UnKnownRestException(ErrorKind.TIMEOUT, cause.message)
                } else if (cause is UnknownHostException) {
                    throw UnKnownRestException(ErrorKind.NETWORK, cause.message)
                }
                LogFacade.warn("[HTTP] about to throw up")
                throw cause
            }
        }
    }
}
