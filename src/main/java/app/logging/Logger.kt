/*
 * Declares five logging levels; warn and error take an optional throwable that defaults to null.
 */
package app.logging

@Suppress("detekt:TooManyFunctions")
interface Logger {
    fun info(message: String)

    fun verbose(message: String)

    fun warn(
        message: String,
        err: Throwable? = null,
    )

    fun error(
        message: String,
        err: Throwable? = null,
    )

    fun debug(message: String)
}
