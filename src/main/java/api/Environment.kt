/*
 * Endpoint environments; PROD is the only one an ApiEndpoint can carry.
 */
package api

enum class Environment {
    PROD
}
