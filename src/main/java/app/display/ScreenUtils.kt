/*
 * Reads the current screen state from a Context: the orientation from the resource configuration,
 * the display rotation in degrees from the window manager, whether the device's natural layout is
 * landscape, and whether it is locked or its screen is off. isLandscape builds on
 * getRotationDegrees, and every method queries the system again on each call, keeping no state of
 * its own.
 */
package app.display

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.PowerManager
import android.view.Surface
import android.view.WindowManager

object ScreenUtils {

    @JvmStatic
    fun getScreenOrientation(context: Context): Int {
        return when (context.resources.configuration.orientation) {
            // Any value other than landscape, including an undefined orientation, is reported as
            // portrait.
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @JvmStatic
    fun getRotationDegrees(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // An unrecognised rotation yields -1, which isLandscape then treats like 90 or 270.
        return when (display.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> -1
        }
    }

    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        return when (getRotationDegrees(context)) {
            // Gives the natural orientation: a tablet at rotation 0 with 1920x1200 pixels returns
            // true, while a phone turned to 90 with 1920x1080 pixels returns false.
            0, 180 -> displayMetrics.widthPixels > displayMetrics.heightPixels
            else -> displayMetrics.widthPixels < displayMetrics.heightPixels
        }
    }

    @JvmStatic
    fun isLockedOrScreenOff(context: Context?): Boolean {
        // A null context reports the device as unlocked with the screen on.
        if (context == null) return false
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // True if either condition holds, so a locked device with its screen on still counts.
        return !powerManager.isScreenOn || keyguardManager.inKeyguardRestrictedInputMode()
    }
}
