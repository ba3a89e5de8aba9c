/*
 * Checks how the client built by HttpClientFactory over a Ktor MockEngine and the app's Json
 * reports HTTP statuses and transport failures. It also checks that ConfigurationDataSource builds
 * its URL from ApiClient's endpoint unless the base-URL system property overrides it. configure
 * runs before each test so ApiClient holds the production endpoint. call issues one GET and
 * returns only the status. answering and failingWith build engines that either reply "{}" with a
 * given code or throw a given cause.
 */
package data.infra

import api.ApiClient
import api.ApiEndpoint
import api.Environment
import app.configuration.ConfigurationDataSource
import app.di.AppInjection
import app.http.HttpClientFactory
import errors.ErrorKind
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import network2.ApiRequestParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import java.net.UnknownHostException

/** HttpClientFactory's status and exception mapping, and a data source call through ApiRequestParams. */
class HttpInfraTest {

    @Before
    fun configure() {
        // The host and the appid expected in the recorded URLs come from this configuration.
        ApiClient.configure("API_PROJECT_ID", "device-1", "004", ApiEndpoint(Environment.PROD, "api.newspaper.example", ""))
    }

    /**
     * Any exception raised by the client escapes runBlocking, so assertThrows can inspect it.
     */
    private fun call(engine: MockEngine): HttpStatusCode = runBlocking {
        HttpClientFactory.create(engine, AppInjection.module).get("https://api.newspaper.example/x").status
    }

    private fun answering(code: Int) = MockEngine { respond("{}", HttpStatusCode.fromValue(code)) }

    private fun failingWith(cause: Throwable) = MockEngine { throw cause }

    @Test
    fun statusCodes() {
        assertEquals(200, call(answering(200)).value)
        // 4xx reaches the caller as an ordinary response
        assertEquals(404, call(answering(404)).value)
        // A 5xx status becomes UnKnownRestException of type SERVER, and a 304 raises Ktor's
        // RedirectResponseException. A 600 status, outside the usual classes, still throws a
        // ResponseException that carries the response.
        assertEquals(ErrorKind.SERVER, assertThrows(UnKnownRestException::class.java) { call(answering(503)) }.type)
        assertThrows(RedirectResponseException::class.java) { call(answering(304)) }
        assertEquals(600, assertThrows(ResponseException::class.java) { call(answering(600)) }.response.status.value)
    }

    @Test
    fun transportFailures() {
        // An unknown host maps to NETWORK and a Ktor request timeout maps to TIMEOUT. Any other
        // exception, such as IllegalStateException, passes through unwrapped.
        assertEquals(ErrorKind.NETWORK, assertThrows(UnKnownRestException::class.java) { call(failingWith(UnknownHostException("nowhere"))) }.type)
        assertEquals(ErrorKind.TIMEOUT, assertThrows(UnKnownRestException::class.java) { call(failingWith(HttpRequestTimeoutException("u", 5000))) }.type)
        assertThrows(IllegalStateException::class.java) { call(failingWith(IllegalStateException("other"))) }
    }

    @Test
    fun requestUrlAndErrorEnvelope() {
        val urls = mutableListOf<String>()
        val engine = MockEngine { request ->
            urls += request.url.toString()
            // Both the HTTP status and the envelope's status code are 404, which
            // fetchConfiguration turns into KnownRestException NOT_FOUND.
            respond("""{"status":{"code":"404","message":null,"timestamp":"2026-12-16T10:00:00Z"},"data":{}}""", HttpStatusCode.NotFound)
        }
        val params = ApiRequestParams(HttpClientFactory.create(engine, AppInjection.module))
        // Saves the JVM-wide property so the finally block can restore it for other tests in the
        // same process.
        val previous = System.getProperty(ApiClient.BASE_URL_PROPERTY)
        try {
            // With the property cleared, the URL comes from ApiClient's configured endpoint. With
            // it set, the property's base replaces that host, as the second recorded URL shows.
            System.clearProperty(ApiClient.BASE_URL_PROPERTY)
            val error = assertThrows(KnownRestException::class.java) { runBlocking { ConfigurationDataSource(params).fetchConfiguration() } }
            assertEquals(KnownRestException.KnownError.NOT_FOUND, error.knownError)
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:8765/")
            assertThrows(KnownRestException::class.java) { runBlocking { ConfigurationDataSource(params).fetchConfiguration() } }
        } finally {
            if (previous == null) System.clearProperty(ApiClient.BASE_URL_PROPERTY) else System.setProperty(ApiClient.BASE_URL_PROPERTY, previous)
        }
        // The URLs are recorded in call order: first the configured endpoint, then the property
        // override, each with the same path and query.
        assertEquals(
            listOf(
                "https://api.newspaper.example/applications/configuration?appid=API_PROJECT_ID&platform=android",
                "http://127.0.0.1:8765/applications/configuration?appid=API_PROJECT_ID&platform=android",
            ),
            urls,
        )
    }
}
