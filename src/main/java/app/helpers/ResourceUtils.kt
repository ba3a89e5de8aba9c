/*
 * Resource extensions that convert dp to pixels, read the night-mode bit of the UI mode and read a
 * tablet flag.
 */
package app.helpers

import android.content.res.Configuration
import android.content.res.Resources
import fr.airweb.alrimex.R

fun Resources.dpToPx(dp: Int): Int {
    // Truncates rather than rounds: 10 dp at density 1.5 gives 15, and 3 dp at 1.33 gives 3.
    val px = (dp * displayMetrics.density).toInt()
    return px
}


fun Resources.isNightMode(): Boolean =
    (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
    Configuration.UI_MODE_NIGHT_YES


fun Resources.isDarkTheme(): Boolean =
    isNightMode() || (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
    Configuration.UI_MODE_NIGHT_YES

fun Resources.isTablet(): Boolean =
    getBoolean(R.bool.isTablet)
