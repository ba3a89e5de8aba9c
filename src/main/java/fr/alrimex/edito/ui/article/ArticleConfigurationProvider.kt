/*
 * Exposes the configuration presenter held by PresenterLocator through a plain function and a
 * reference to it.
 */
package fr.alrimex.edito.ui.article

import app.startup.PresenterLocator
import presentation.configuration.ConfigurationPresenter

@Suppress("ktlint:standard:function-naming")
internal fun provideConfigurationPresenter(): ConfigurationPresenter {
    val result =
        PresenterLocator.configurationPresenter
    return result
}

/**
 * A function reference, so each invocation reads PresenterLocator again instead of caching a
 * presenter.
 */
internal val configurationPresenterLambda = ::provideConfigurationPresenter
