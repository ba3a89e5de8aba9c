package app.social

/**
 * The social network a user signs in with.
 */
enum class SocialProvider {
    GOOGLE,
    FACEBOOK,
}
