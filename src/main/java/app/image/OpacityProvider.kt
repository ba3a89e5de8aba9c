package app.image

import android.graphics.Canvas

/**
 * An interface for determining the opacity of content drawn on a [Canvas].
 */
fun interface OpacityProvider {
    /**
     * Estimate the drawn opacity for [canvas].
     */
    fun resolveOpacity(canvas: Canvas): Opacity
}
