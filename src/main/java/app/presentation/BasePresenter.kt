package app.presentation

import java.util.concurrent.CancellationException
import app.logging.LogFacade
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

abstract class BasePresenter(
  coroutineContext: CoroutineContext
) {
  
  /**
   * Built once per presenter from the context passed in; every scope read returns this same
   * instance.
   */
  protected val scope: CoroutineScope = CoroutineScope(coroutineContext)
  
  fun cancel() {
    scope.cancel()
  }
  
  // The flow runs on the IO context and the callbacks on the presenter's; errors other than
  // cancellation are logged and passed to onError.
  suspend fun <T> Flow<T>.collectSafely(
    onStart: () -> kotlin.Unit,
    onSuccess: (T) -> kotlin.Unit,
    onError: (Throwable) -> kotlin.Unit
  ) {
    this.flowOn(CoroutineContexts.ioContext()).onStart { onStart() }.catch { error ->
      if (error !is CancellationException) {
        // A null message falls back to fixed text so the warning is still logged.
        LogFacade.warn(error.message ?: "Error without message")
        LogFacade.error(error.stackTraceToString())
        onError(error)
      }
    }.onEach { onSuccess(it) }.collect()
  }

  // The same, with the flow as first argument.
  @JvmName("collectFlowSafely")
  suspend fun <T> collectSafely(
    flow: Flow<T>,
    onStart: () -> kotlin.Unit,
    onSuccess: (T) -> kotlin.Unit,
    onError: (Throwable) -> kotlin.Unit
  ) = flow.collectSafely(onStart, onSuccess, onError)
  
  companion object {
  }
}
