/*
 * Presenter running on the main coroutine context that triggers a configuration fetch and exposes
 * configuration values to the view. fetchConfiguration launches a coroutine in the base
 * presenter's scope and reports progress through its three callbacks. Every other member reads
 * class-level ConfigurationManager values at call time rather than the injected instance, and
 * nothing is cached here.
 */
package presentation.configuration

import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import configuration2.ConfigurationManager
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import kotlinx.coroutines.launch

class ConfigurationPresenter(private val configurationManager : ConfigurationManager) : BasePresenter(CoroutineContexts.mainContext()) {

    /**
     * Returns the launched Job; the collected value is dropped, and onSuccess is called without
     * it.
     */
    fun fetchConfiguration(onLoading: () -> Unit, onSuccess: () -> Unit, onError: (Throwable) -> Unit) = scope.launch {
        configurationManager.fetchConfiguration().collectSafely(onLoading, { onSuccess() }, onError)
    }



    val menuCarouselItems: List<MenuCarouselItemEntity>
        get() = ConfigurationManager.appMenuCarousel

    val menuCta: MenuCtaEntity?
        get() = ConfigurationManager.menuCta

    /**
     * When appMenuV2 is empty, appMenu is wrapped into a single item, so with no V2 items and
     * three appMenu items the result is a one-element list.
     */
    val menuItems: List<MenuItemV2Entity>
        get() = ConfigurationManager.appMenuV2.takeIf { it.isNotEmpty() }
            ?: listOf(MenuItemV2Entity.fromItems(ConfigurationManager.appMenu))

    /**
     * The slug is passed through unchanged.
     */
    fun getArticleBlockerText(slug: String) = ConfigurationManager.getArticleBlockerText(slug)

    /**
     * These getters forward one-to-one to ConfigurationManager properties and return whatever
     * those hold at the moment of the call.
     */
    fun getDeskContact() = ConfigurationManager.deskContact

    fun getDfp() = ConfigurationManager.dfp

    fun getLegalRules() = ConfigurationManager.legalRules

    fun getManagement() = ConfigurationManager.management

    fun getMarketingContact() = ConfigurationManager.marketingContact

    fun getMarketingRules() = ConfigurationManager.marketingRules

    fun getNewsletterOptinSections() = ConfigurationManager.newsletterOptins

    fun getPrivacyRules() = ConfigurationManager.privacyRules

    fun getPushOptIns() = ConfigurationManager.pushOptIns

    fun getSocialConnect() = ConfigurationManager.socialConnect

    fun getTabBars() = ConfigurationManager.tabBar


}
