/*
 * Supplies CreationExtras on each call, using the given producer when there is one and the
 * activity's defaults otherwise.
 */
package fr.alrimex.edito.ui.article

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal class ActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * The fallback applies only when the producer itself is null, since its result cannot be null.
     */
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
}
