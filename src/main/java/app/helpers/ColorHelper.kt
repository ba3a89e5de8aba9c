/*
 * Turns color resources into hex text and parses color strings. Parsing yields null instead of
 * throwing when the input is bad.
 */
package app.helpers

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorHelper {
    val instance get() = this


    fun getColorHex(context: Context, @ColorRes color: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte, so opaque red 0xFFFF0000 becomes "#FF0000".
        return String.format(
            "#%06X",
            ContextCompat.getColor(context, color) and 0xFFFFFF
        )
    }

    fun parseColorOrNull(color: String?): Int? = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Log.w(null, "Fail to parse color $color", e)
        null
    }
}
