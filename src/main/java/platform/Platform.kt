package platform

/**
 * The platform the app runs on; picks the platform-specific links of the configuration.
 */
enum class Platform {
    IOS,
    ANDROID,
}

/**
 * This build is the Android app.
 */
fun currentPlatform(): Platform = Platform.ANDROID
