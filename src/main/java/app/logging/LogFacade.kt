/*
 * Routes each Logger call through one shared object to a replaceable delegate, which starts as a
 * nested console logger that prints every level to standard output. Calling setDelegate sends all
 * later calls to the given logger.
 */
package app.logging

object LogFacade : Logger {
    private var delegate: Logger = ConsoleLogger()
    class ConsoleLogger: Logger {
        override fun info(message: String) {
            println(message)
        }

        override fun verbose(message: String) {
            println(message)
        }

        override fun warn(
            message: String,
            err: Throwable?,
        ) {
            // Prints the message, a colon and the throwable's string form, so a null err prints as
            // the text null.
            println("$message: $err")
        }

        override fun error(
            message: String,
            err: Throwable?,
        ) {
            println("$message: $err")
        }

        override fun debug(message: String) {
            println(message)
        }

    }

    override fun info(message: String) = delegate.info(message)
    override fun verbose(message: String) = delegate.verbose(message)
    override fun warn(message: String, err: Throwable?) = delegate.warn(message, err)
    override fun error(message: String, err: Throwable?) = delegate.error(message, err)
    override fun debug(message: String) = delegate.debug(message)
    fun setDelegate(logger: Logger) { delegate = logger }
    val instance: LogFacade get() = this
}
