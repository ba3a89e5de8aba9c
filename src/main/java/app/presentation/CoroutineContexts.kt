package app.presentation

import oi.b1_2
import wh.g_2

object CoroutineContexts {
  
  fun mainContext(): g_2 {
    return b1_2.b()
  }
  
  /**
   * BasePresenter.collectSafely applies this as the last step of its chain.
   */
  fun ioContext(): g_2 {
    return b1_2.c()
  }
}
