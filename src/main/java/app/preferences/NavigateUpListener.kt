/*
 * Turns a Boolean-returning lambda into the navigation library's navigate-up listener.
 */
package app.preferences

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val callback: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = callback()
}
