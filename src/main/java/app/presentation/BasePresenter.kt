package app.presentation

import java.util.concurrent.CancellationException
import app.logging.LogFacade
import oi.l0_2
import oi.m0_2
import ri.e_2
import wh.g_2

abstract class BasePresenter(
  coroutineContext: g_2
) {
  
  /**
   * Built once per presenter from the context passed in; every getScope read returns this same
   * instance.
   */
  private val scope: l0_2 = m0_2.a(coroutineContext)
  
  protected val getScope: l0_2
    get() = scope
  
  fun cancel() {
    m0_2.d(scope)
  }
  
  // Collects on the IO context; errors other than cancellation are logged and passed to onError.
  suspend fun <T> e_2<out T>.collectSafely(
    onStart: () -> kotlin.Unit,
    onSuccess: (T) -> kotlin.Unit,
    onError: (Throwable) -> kotlin.Unit
  ) {
    ri.g_2.i(ri.g_2.x(ri.g_2.z(ri.g_2.g(ri.g_2.A(this, { onStart() }), { error ->
      if (error !is CancellationException) {
        // A null message falls back to fixed text so the warning is still logged.
        LogFacade.warn(error.message ?: "Error without message")
        LogFacade.error(sh.e_2.b(error))
        onError(error)
      }
    }), { onSuccess(it) }), CoroutineContexts.ioContext()))
  }
  
  companion object {
  }
}
