package adproviders

import app.startup.PresenterLocator

/**
 * Google Ad Manager serves the ads when the configuration names a Google Ad Manager (DFP)
 * publisher; otherwise Smart AdServer does.
 */
object AdProviderManager {

    private fun current(): AdProvider =
        if (PresenterLocator.configurationPresenter.getDfp()?.publisherid.isNullOrBlank()) AdProvider.SMART else AdProvider.GOOGLE

    /** For banners. */
    fun isEnabled(provider: AdProvider): Boolean = current() == provider

    /** For interstitials: the same choice. */
    fun isAllowed(provider: AdProvider): Boolean = isEnabled(provider)
}
