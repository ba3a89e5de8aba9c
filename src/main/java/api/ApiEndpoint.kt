/*
 * Describes one API server and builds its HTTPS base URL.
 */
package api

data class ApiEndpoint(val environment: Environment, val host: String, val basePath: String) {
    /**
     * Host and basePath are joined as given, with no slash added between them.
     */
    val baseUrl: String
        get() = "https://$host$basePath"
}
