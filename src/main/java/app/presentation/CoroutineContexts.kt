/*
 * Exposes the Main and IO dispatchers as CoroutineContext values, with the main one reachable as a
 * method, a property and a top-level function.
 */
package app.presentation

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object CoroutineContexts {
  
  fun mainContext(): CoroutineContext {
    return Dispatchers.Main
  }

  val mainContext: CoroutineContext
    get() = mainContext()
  
  fun ioContext(): CoroutineContext {
    return Dispatchers.IO
  }
}

fun mainContext(): CoroutineContext = CoroutineContexts.mainContext()
