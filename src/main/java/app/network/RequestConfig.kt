package app.network

import io.ktor.client.engine.HttpClientEngineConfig as ClientConfig
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs with an OkHttpClient.Builder as receiver.
 */
typealias ConfigBlock = OkHttpClient.Builder.() -> Unit

/**
 * Configuration for the request client. This is a subclass of [ClientConfig]
 * which holds the client and request builder of the request.
 * The default retry count is 10, and the default configuration block sets the following:
 * ```kotlin
 *{ builder: OkHttpClient.Builder ->
 *    builder.followRedirects(false)
 *    builder.followSslRedirects(false)
 *    builder.retryOnConnectionFailure(true)
 *}
 *```
 * - **client** The [OkHttpClient] instance to use.
 * - **builder** The request builder to use.
 * - **configBlock** The configuration block to apply to the client.
 * - **retryCount** The retry count.
 */
class RequestConfig : ClientConfig() {

    /**
     * Setters are private, so these values can only change within this class. Client and builder
     * start null.
     */
    var client: OkHttpClient? = null
        private set
    var builder: Request.Builder? = null
        private set
    /**
     * By default redirects are not followed, and connection failures are retried.
     */
    var configBlock: ConfigBlock = {
        followRedirects(false)
        followSslRedirects(false)
        retryOnConnectionFailure(true)
    }
        private set
    var retryCount: Int = 10
        private set
}
