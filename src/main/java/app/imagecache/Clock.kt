package app.imagecache

/**
 * Provides the current time in milliseconds.
 */
object Clock {
    /**
     * Defaults to the system wall clock, in epoch milliseconds.
     */
    private var clockFunction: () -> Long = System::currentTimeMillis

    /**
     * Gets the current time in milliseconds from [clockFunction].
     */
    fun getTimeMillis(): Long {
        return clockFunction()
    }
}
