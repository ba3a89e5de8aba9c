package ad.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the ad code runs on: the main thread, and a background pool for I/O.
 */
object AppDispatchers {
    val Main: CoroutineDispatcher = Dispatchers.Main

    fun background(): CoroutineDispatcher = Dispatchers.IO
}
