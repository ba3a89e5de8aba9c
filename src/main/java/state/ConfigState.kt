package state

/**
 * The one state family of the view models and screens, also imported as UiState, LoadState,
 * Resource, UiResult and VisibilityEnum. Not sealed: screens match only the states they handle.
 */
abstract class ConfigState<out T> {
    object Idle : ConfigState<Nothing>()
    object Initial : ConfigState<Nothing>()
    object Loading : ConfigState<Nothing>()
    object Empty : ConfigState<Nothing>()
    object Loaded : ConfigState<Nothing>()

    /** Every Success is also Ready, read as value. */
    open class Ready<out T>(val value: T) : ConfigState<T>()
    class Success<out T>(val data: T) : Ready<T>(data)

    /** Every Failure is also an Error. */
    open class Error(val error: Throwable) : ConfigState<Nothing>() {
        val throwable: Throwable get() = error
    }
    class Failure(error: Throwable) : Error(error)
}
