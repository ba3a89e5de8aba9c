package app.startup

/**
 * The app's master ad switch: ads are shown (to non-subscribers) in this build.
 */
object StartupConfig {
    val showAds: Boolean = true
}

/** The same switch under the name the home list reads. */
object StartupFlags {
    val SHOW_ADS: Boolean get() = StartupConfig.showAds
}
