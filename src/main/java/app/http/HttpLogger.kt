/*
 * Forwards each Ktor client log message to LogFacade at info level with an "[HTTP]" prefix.
 */
package app.http

import app.logging.LogFacade
import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
    override fun log(message: String) {
        LogFacade.info("[HTTP] $message")
    }

    companion object {
        fun create(): HttpLogger = HttpLogger()
    }
}
