/*
 * Returns the activity's default ViewModelProvider.Factory, read fresh each time it is invoked
 * rather than cached at construction.
 */
package fr.alrimex.edito.ui.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
internal class ActivityFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
