/*
 * Gives code outside the DI graph access to presenters bound in AppInjection's Kodein container.
 * Each presenter property calls its Kodein provider on every read, so whether callers share one
 * instance depends on how AppInjection binds that type.
 */
package app.startup

import app.di.AppInjection
import org.kodein.di.provider
import presentation.article.ArticlePresenter
import presentation.configuration.ConfigurationPresenter
import presentation.user.PreferencesRepository
import presentation.user.UserPresenter
import app.home2.HomePresenter
import search.SearchPresenter
import topic2.TopicPresenter

object PresenterLocator {

    /**
     * Returns the object itself, for callers that expect an instance field.
     */
    val instance: PresenterLocator
        get() = this

    private val configurationPresenterProvider: () -> ConfigurationPresenter by AppInjection.di.provider()
    val configurationPresenter: ConfigurationPresenter
        get() = configurationPresenterProvider()
    @JvmName("configurationPresenterByGetter")
    fun getConfigurationPresenter() = configurationPresenter
    fun configurationPresenter() = configurationPresenter

    private val userPresenterProvider: () -> UserPresenter by AppInjection.di.provider()
    val userPresenter: UserPresenter
        get() = userPresenterProvider()
    @JvmName("userPresenterByGetter")
    fun getUserPresenter() = userPresenter
    fun userPresenter() = userPresenter

    private val articlePresenterProvider: () -> ArticlePresenter by AppInjection.di.provider()
    val articlePresenter: ArticlePresenter
        get() = articlePresenterProvider()
    @JvmName("articlePresenterByGetter")
    fun getArticlePresenter() = articlePresenter
    private val userCustomizationPresenterProvider: () -> PreferencesRepository by AppInjection.di.provider()
    val userCustomizationPresenter: PreferencesRepository
        get() = userCustomizationPresenterProvider()
    @JvmName("userCustomizationPresenterByGetter")
    fun getUserCustomizationPresenter() = userCustomizationPresenter
    fun userCustomizationPresenter() = userCustomizationPresenter

    private val topicPresenterProvider: () -> TopicPresenter by AppInjection.di.provider()
    val topicPresenter: TopicPresenter
        get() = topicPresenterProvider()
    @JvmName("topicPresenterByGetter")
    fun getTopicPresenter() = topicPresenter

    /**
     * The home and search presenters have only the property, without the extra function aliases.
     */
    private val homePresenterProvider: () -> HomePresenter by AppInjection.di.provider()
    val homePresenter: HomePresenter
        get() = homePresenterProvider()

    private val searchPresenterProvider: () -> SearchPresenter by AppInjection.di.provider()
    val searchPresenter: SearchPresenter
        get() = searchPresenterProvider()

}
