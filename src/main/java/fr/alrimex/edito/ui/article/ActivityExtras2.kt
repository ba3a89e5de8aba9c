/*
 * Supplies CreationExtras on each call, using the given provider when it is non-null and the
 * activity's defaults otherwise.
 */
package fr.alrimex.edito.ui.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal class ActivityExtras2(
    private val extrasProvider: ((() -> CreationExtras)?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The doubly nullable parameter type behaves the same as a single nullable function here.
     */
    override fun invoke(): CreationExtras =
        (extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras)
}
