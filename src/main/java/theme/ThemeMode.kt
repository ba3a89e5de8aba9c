package theme

import kotlinx.serialization.Serializable

/**
 * The display theme the user picked: follow the system, or force light or dark.
 */
@Serializable
enum class ThemeMode {
    AUTO,
    LIGHT,
    DARK,
}
