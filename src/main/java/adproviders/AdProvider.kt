package adproviders

/**
 * Who serves the app's ads: Google Ad Manager or Smart AdServer.
 */
enum class AdProvider {
    GOOGLE,
    SMART,
}
