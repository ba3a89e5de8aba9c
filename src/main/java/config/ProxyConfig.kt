package config

/**
 * The proxy ad URLs are routed through, when one is set; none by default.
 */
object ProxyConfig {
    var proxyUrl: String? = null
}
