package app.image

import android.graphics.Bitmap
import transform.TransformOptions

/**
 * An interface for transforming images.
 */
public interface Transformation {
    /** Return the cache key for the current transformation. */
    fun cacheKey(): String

    /** Transform [input] and return the result. */
    suspend fun transform(
        input: Bitmap,
        options: TransformOptions,
    ): Bitmap
}
