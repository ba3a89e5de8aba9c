/*
 * Registers 32 bindings on one Kodein DI builder, one for each target class. The targets are the
 * core component, the cache store and manager, six cache strategy classes, the client, the app
 * service and request parameters, and the data sources, managers and presenters for configuration,
 * users, comments, articles, topics, search, weather, obituaries and home. Every registration has
 * the same shape: builder.c gets a key made from a token and the target class, and the object it
 * returns gets a binding built around a provider object through a. Twenty-five bindings use the
 * s_2 form; the seven presenter and preferences bindings use the shorter l_2 form. There are no
 * branches, so the same bindings are registered in the same order on every call.
 */
package app.di

import app.cache.strategy.AsyncOnlyStrategy
import app.cache.strategy.AsyncOrCacheStrategy
import app.cache.strategy.CacheOnlyStrategy
import app.cache.strategy.CacheOrAsyncStrategy
import app.cache.strategy.CacheThenAsyncStrategy
import app.cache.strategy.NoCacheStrategy
import app.client.Client
import app.comments.ArticleDataSource
import app.comments.CommentsDataSource
import app.configuration.ConfigurationDataSource
import app.core.CoreComponent
import app.home.HomeManager
import app.home2.HomePresenter
import app.service.AppService
import app.weather.WeatherDataSource
import article.ArticleManager
import article.CommentManager
import configuration2.ConfigurationManager
import data.obituary.ObituaryDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.UserManager
import gk.l_2
import gk.s_2
import ik.d
import ik.r_2
import network2.ApiRequestParams
import org.kodein.di.DI
import presentation.article.ArticlePresenter
import presentation.configuration.ConfigurationPresenter
import presentation.user.PreferencesRepository
import presentation.user.UserPresenter
import search.SearchPresenter
import storage.cache.CacheStore
import topic.TopicManager
import topic2.TopicPresenter
import topicsearch.TopicDataSource

/**
 * Holds no state, and bindServices is its only member, so all that matters is what that method
 * does with the builder passed to it.
 */
object ServicesModule {
    /** Registers the module's bindings on the given builder. */
    fun bindServices( builder: DI.f_2) {
        // Each registration builds its key twice with the same target class: once for builder.c
        // and once inside s_2 or l_2, with a different token class each time. Every pair in this
        // method keeps the class in the two keys the same, so changing one means changing the
        // other. The two trailing nulls given to builder.c are the same in all 32 calls.
        builder.c(d(r_2.d(ArticleRepositoryDependencyToken0().a()), CoreComponent::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(TopicModuleTypeTokenD2().a()), CoreComponent::class.java), null, true, ArticleServiceProvider))
        // In the s_2 form the arguments always come in the order builder.b(), builder.a(),
        // builder.d(), key, null, true, provider. All 25 such calls use this order, so a new entry
        // should copy it exactly.
        builder.c(d(r_2.d(ArchiveTypeTokenB1().a()), CacheStore::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ArticleServiceDependencyToken2().a()), CacheStore::class.java), null, true, StandaloneServiceProvider))
        // CacheManager gets its own binding, separate from CacheStore, with its own provider
        // object, so the two are looked up by different keys.
        builder.c(d(r_2.d(ProviderTypeTokenF1().a()), CacheManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(CacheStorageTypeToken().a()), CacheManager::class.java), null, true, CacheModule))
        // From here through the NoCacheStrategy entry, each of the six strategy classes from
        // app.cache.strategy gets its own binding and a distinct provider, so each strategy is
        // looked up by its concrete class and not by a shared type.
        builder.c(d(r_2.d(UserTypeTokenG1().a()), CacheThenAsyncStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ServiceFactoryDependencyToken2().a()), CacheThenAsyncStrategy::class.java), null, true, PageCacheServiceBinding))
        builder.c(d(r_2.d(UserManagerDependencyToken1().a()), CacheOrAsyncStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(DataSourceRepositoryDependencyToken2().a()), CacheOrAsyncStrategy::class.java), null, true, ArchiveServiceBinding))
        builder.c(d(r_2.d(UserScopedServiceDependencyToken1().a()), CacheOnlyStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(CachedRepositoryDependencyToken2().a()), CacheOnlyStrategy::class.java), null, true, SectionCacheServiceBinding))
        // AsyncOnlyStrategy and AsyncOrCacheStrategy are registered as two separate entries, like
        // the cache-first variants above them.
        builder.c(d(r_2.d(DataSourceServiceDependencyToken1().a()), AsyncOnlyStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(CompositeServiceDependencyToken2().a()), AsyncOnlyStrategy::class.java), null, true, TopicCacheServiceBinding))
        builder.c(d(r_2.d(ArticleServiceDependencyToken1().a()), AsyncOrCacheStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ArticleRepositoryDependencyToken2().a()), AsyncOrCacheStrategy::class.java), null, true, VideoCacheServiceBinding))
        // NoCacheStrategy closes the strategy group and uses the same s_2 shape as the other five.
        builder.c(d(r_2.d(DataSourceWrapperDependencyToken1().a()), NoCacheStrategy::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ArticleHandlerDependencyToken2().a()), NoCacheStrategy::class.java), null, true, ProviderCacheServiceBinding))
        // Client is bound with the s_2 form and CoreServiceBinding, the same shape used for the
        // strategies.
        builder.c(d(r_2.d(UserTypeTokenG0().a()), Client::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ArticleCompositeDependencyToken1().a()), Client::class.java), null, true, CoreServiceBinding))
        builder.c(d(r_2.d(UserManagerDependencyToken0().a()), AppService::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(EditionServiceDependencyToken1().a()), AppService::class.java), null, true, ArticleServiceBinding))
        // ApiRequestParams is registered through s_2 like the services, not through the shorter
        // l_2 form.
        builder.c(d(r_2.d(UserScopedServiceDependencyToken0().a()), ApiRequestParams::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ApiTypeToken().a()), ApiRequestParams::class.java), null, true, SectionServiceBinding))
        builder.c(d(r_2.d(DataSourceServiceDependencyToken0().a()), ConfigurationDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(SessionTypeToken().a()), ConfigurationDataSource::class.java), null, true, TopicServiceBinding))
        builder.c(d(r_2.d(ArticleServiceDependencyToken0().a()), ConfigurationManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ProviderTypeToken().a()), ConfigurationManager::class.java), null, true, VideoServiceBinding))
        // This is the first use of l_2. It gets only builder.a(), the key and the provider,
        // without the builder.b(), builder.d(), null and true arguments that s_2 receives.
        builder.c(d(r_2.d(DataSourceWrapperDependencyToken0().a()), ConfigurationPresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(ServiceFactoryDependencyToken1().a()), ConfigurationPresenter::class.java), ProviderServiceBinding))
        // The user entries appear in the order data source, manager, presenter; the first two use
        // s_2 and the presenter uses l_2.
        builder.c(d(r_2.d(UserDataSourceTypeToken2().a()), UserDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(UserDataSourceTypeToken().a()), UserDataSource::class.java), null, true, UserDataSourceBinding))
        builder.c(d(r_2.d(DataSourceRepositoryDependencyToken0().a()), UserManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(UserManagerTypeToken().a()), UserManager::class.java), null, true, UserManagerProvider))
        // UserPresenter follows the same l_2 shape as ConfigurationPresenter, passing
        // UserScopedServiceProvider as the provider.
        builder.c(d(r_2.d(CachedRepositoryDependencyToken0().a()), UserPresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(DataSourceRepositoryDependencyToken1().a()), UserPresenter::class.java), UserScopedServiceProvider))
        builder.c(d(r_2.d(CompositeServiceDependencyToken0().a()), CommentsDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ServiceTypeTokenA2().a()), CommentsDataSource::class.java), null, true, DataSourceServiceProvider))
        builder.c(d(r_2.d(ArticleHandlerDependencyToken0().a()), CommentManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ArchiveTypeTokenB2().a()), CommentManager::class.java), null, true, DataSourceWrapperProvider))
        // PreferencesRepository uses l_2 like the presenters, not s_2 like the other data and
        // manager classes.
        builder.c(d(r_2.d(ArticleViewDependencyToken0().a()), PreferencesRepository::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(CachedRepositoryDependencyToken1().a()), PreferencesRepository::class.java), ServiceFactoryProvider))
        builder.c(d(r_2.d(ArticleCompositeDependencyToken0().a()), ArticleDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(SectionTypeTokenC2().a()), ArticleDataSource::class.java), null, true, DataSourceRepositoryProvider))
        // ArticleManager is registered after ArticleDataSource, and ArticlePresenter follows with
        // l_2. This repeats the s_2-then-l_2 split seen for users.
        builder.c(d(r_2.d(EditionServiceDependencyToken0().a()), ArticleManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(VideoTypeTokenE2().a()), ArticleManager::class.java), null, true, CachedRepositoryProvider))
        builder.c(d(r_2.d(StandaloneServiceDependencyToken0().a()), ArticlePresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(CompositeServiceDependencyToken1().a()), ArticlePresenter::class.java), CompositeServiceProvider))
        builder.c(d(r_2.d(ConfigTypeToken().a()), TopicDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(ProviderTypeTokenF2().a()), TopicDataSource::class.java), null, true, ArticleRepositoryProvider))
        builder.c(d(r_2.d(ClientTypeToken().a()), TopicManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(UserTypeTokenG2().a()), TopicManager::class.java), null, true, ArticleHandlerProvider))
        // TopicPresenter and SearchPresenter are registered one after the other, and both use l_2.
        builder.c(d(r_2.d(SettingsTypeToken().a()), TopicPresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(ArticleRepositoryDependencyToken1().a()), TopicPresenter::class.java), ArticleViewProvider))
        builder.c(d(r_2.d(NavigatorTypeToken().a()), SearchPresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(ArticleHandlerDependencyToken1().a()), SearchPresenter::class.java), ArticleCompositeProvider))
        // WeatherDataSource and ObituaryDataSource each use s_2 with a single provider object and
        // have no matching presenter entry in this method.
        builder.c(d(r_2.d(ServiceTypeTokenA1().a()), WeatherDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(UserManagerDependencyToken2().a()), WeatherDataSource::class.java), null, true, EditionServiceProvider))
        builder.c(d(r_2.d(SectionTypeTokenC1().a()), ObituaryDataSource::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(UserScopedServiceDependencyToken2().a()), ObituaryDataSource::class.java), null, true, ServiceModule))
        // HomeManager uses s_2 while HomePresenter below uses l_2, the same manager-then-presenter
        // split as for users, articles and topics.
        builder.c(d(r_2.d(TopicTypeTokenD1().a()), HomeManager::class.java), null, null)
            .a(s_2(builder.b(), builder.a(), builder.d(), d(r_2.d(DataSourceServiceDependencyToken2().a()), HomeManager::class.java), null, true, RepositoryModule))
        // This is the last binding; the method returns nothing and does no other work after it.
        builder.c(d(r_2.d(VideoTypeTokenE1().a()), HomePresenter::class.java), null, null)
            .a(l_2(builder.a(), d(r_2.d(ArticleViewDependencyToken1().a()), HomePresenter::class.java), PresenterModule))
    }

}
