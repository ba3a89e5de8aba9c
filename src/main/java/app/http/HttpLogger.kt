package app.http

import app.logging.LogFacade
import kg.d

class HttpLogger : d {
    /**
     * Every message is prefixed with [HTTP] so client traffic stands out in the shared log.
     */
    override fun a(message: String) {
        LogFacade.info("[HTTP] $message")
    }

    companion object {
        fun create(): HttpLogger = HttpLogger()
    }
}
