package app.http

import app.config.AppConfig
import app.config.Environment
import app.logging.LogFacade
import bg.c_2
import errors.ErrorKind
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import lanvonia.i_2
import lanvonia.s_2
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import java.net.UnknownHostException
import kg.f_2

object HttpClientFactory {
    fun create(engine: eg.a_2, json: ij.a_2): bg.a_2 = c_2.a(engine) {
        // The same 5000 ms value is passed to all three setters below.
        val connectionTimeout = 5000L // 5 secondes

        g(s_2.d) {
            g(connectionTimeout)
            f(connectionTimeout)
            h(connectionTimeout)
        }

        g(jg.a_2.c) {
            vg.a_2.b(this@g, json)
        }

        g(f_2.d_3) {
            e(HttpLogger.create())

            // Production logs at INFO; every other environment logs at ALL.
            d(if (AppConfig.settings.environment == Environment.PROD) kg.b_2.INFO else kg.b_2.ALL)
        }
        k(false)
        i_2.b(this) {
            f { response ->
                val code = response.e().b0()
                // Any code above 200 is logged, including 201-299, which then passes without
                // throwing.
                if (code > 200) {
                    LogFacade.warn("[HTTP] call from ${og.e_2.d(response).url.d()} return code $code")
                }

                if (code in 300..399) throw RedirectResponseException(response, "ERROR $code")
                // 4xx codes return without throwing and reach the caller as ordinary responses.
                if (code in 400..499) return@f
                if (code in 500..599) throw ServerResponseException(response, "ERROR $code")
                if (code >= 600) throw ResponseException(response, "ERROR $code")
            }
            // Server, timeout and unknown-host failures become UnKnownRestException with a
            // matching ErrorKind; anything else, redirects included, is rethrown unchanged.
            d { cause, _ ->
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
