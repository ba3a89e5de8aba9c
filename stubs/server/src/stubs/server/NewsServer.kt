// Stand-in for the news API (https://api.newspaper.example), which cannot be had here.
// A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering in the
// API's envelope {"status":{"code","message","timestamp"},"data":...}. Endpoints are plain
// handlers registered by path; NewsApi registers the news endpoints from the data files in
// stubs/server/data, and other endpoint files register theirs the same way (see init below).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One request as the handlers see it: query parameters keep every value of a repeated key. */
class Request(val method: String, val path: String, val params: Map<String, List<String>>, val body: String) {
    fun param(name: String): String? = params[name]?.firstOrNull()
    fun values(name: String): List<String> = params[name].orEmpty()
}

class Reply(val status: Int, val body: String)

fun interface Handler {
    fun handle(request: Request): Reply
}

class NewsServer(val dataDir: File = File(System.getProperty("stubs.server.data", "stubs/server/data"))) {

    /** path (without query) -> handler; add or replace entries to serve more endpoints. */
    val handlers = LinkedHashMap<String, Handler>()

    private var server: HttpServer? = null

    /** The port chosen at start (0 before). */
    var port: Int = 0
        private set

    /** Base URL to give the app (its base-URL setting). */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** The news endpoints (NewsApi.kt) and the user endpoints (UserApi.kt), registered at construction. */
    val news = NewsApi(this).also { it.register() }
    val users = UserApi(this).also { it.register() }

    init {
        // Comments are posted under the pseudo of the user behind the token.
        news.pseudoOf = users::pseudoOf
    }

    fun handle(path: String, handler: Handler) {
        handlers[path] = handler
    }

    fun start(port: Int = 0): NewsServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        this.port = http.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path,
                parseQuery(exchange.requestURI.rawQuery),
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            )
            handlers[request.path]?.handle(request) ?: error(404, "NotFound", JsonNull)
        } catch (e: Exception) {
            error(500, e.toString(), JsonNull)
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The app's base-URL setting (api.ApiClient reads it). */
        const val BASE_URL_PROPERTY = "alrimex.api.baseUrl"

        /**
         * The one server of this JVM for tests and runs: started on first use on a free port, with the
         * base-URL setting pointed at it (the app's data sources read it once, when built).
         */
        val shared: NewsServer by lazy {
            NewsServer().start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
        }

        fun parseQuery(rawQuery: String?): Map<String, List<String>> =
            rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map { pair ->
                val key = pair.substringBefore('=')
                val value = if ('=' in pair) pair.substringAfter('=') else ""
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }.groupBy({ it.first }, { it.second })

        /** The API's envelope around a payload. */
        fun envelope(code: Int, message: String?, response: JsonElement): String = buildJsonObject {
            put("status", buildJsonObject {
                put("code", code.toString())
                put("message", message)
                put("timestamp", Instant.now().toString())
            })
            put("data", response)
        }.toString()

        fun ok(response: JsonElement, message: String? = null) = Reply(200, envelope(200, message, response))

        /** An error: HTTP status and envelope code alike, the API's error name as message. */
        fun error(status: Int, message: String, response: JsonElement = JsonObject(emptyMap())) =
            Reply(status, envelope(status, message, response))

        fun text(value: String): JsonElement = JsonPrimitive(value)
    }
}
