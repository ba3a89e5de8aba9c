package fr.alrimex.edito.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsDispatcher

/**
 * Observes the whole process: it comes to the foreground when its first activity starts and goes
 * to the background when its last one stops; the analytics dispatcher hears both.
 */
class CustomLifeCycleListener : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        AnalyticsDispatcher.onAppForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        AnalyticsDispatcher.onAppBackground()
    }
}
