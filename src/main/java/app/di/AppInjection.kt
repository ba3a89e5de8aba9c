/*
 * Declares the app's dependency bindings in one Kodein module named "service" and exposes the
 * container and a shared Json through properties of the object. Each binding fills its constructor
 * arguments with instance(), which Kodein resolves by the parameter's type when that binding is
 * first retrieved, so declaration order inside the module does not matter. Singleton bindings
 * build one object per container and hand back that same object afterwards, while provider
 * bindings build a new object on every retrieval. Every presenter here and PreferencesRepository
 * is bound as a provider.
 */
package app.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import fr.alrimex.edito.logic.user.UserManager
import presentation.user.UserPresenter
import presentation.user.PreferencesRepository
import data.obituary.ObituaryDataSource
import app.comments.CommentsDataSource
import app.comments.ArticleDataSource
import storage.cache.StandaloneCacheStorage
import article.ArticleManager
import article.CommentManager
import presentation.article.ArticlePresenter
import topicsearch.TopicDataSource
import topic.TopicManager
import topic2.TopicPresenter
import search.SearchPresenter
import app.configuration.ConfigurationDataSource
import app.home.HomeManager
import app.home2.HomePresenter
import app.weather.WeatherDataSource
import configuration2.ConfigurationManager
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import presentation.configuration.ConfigurationPresenter

object AppInjection {

    /** The container every binding below is read from (set up in AppInjection.2.kt). */
    val di: DI
        get() = getDi()

    /** The app's one Json, also read as [instance] and as the top-level `json`. */
    val module: Json
        get() = app.di.module

    /**
     * A getter rather than a stored value, so each read goes back through module to the top-level
     * value.
     */
    val instance: Json
        get() = module

    @JvmField
    val serviceModule = DI.Module("service") {
        // ------------------------------------------------------------
        // Services

        bind<CommentsDataSource>() with singleton {
            // A type with no binding, or a cycle between bindings, fails only when the binding is
            // retrieved, not when the module is declared.
            CommentsDataSource(instance())
        }

        bind<TopicDataSource>() with singleton {
            TopicDataSource(instance())
        }

        bind<TopicManager>() with singleton { TopicManager(instance()) }

        bind<ObituaryDataSource>() with singleton {
            ObituaryDataSource(instance())
        }

        // As a provider, each retrieval builds a new TopicPresenter, while the dependency resolved
        // for it comes from whatever binding matches its parameter type.
        bind<TopicPresenter>() with provider {
            TopicPresenter(instance())
        }

        bind<ArticlePresenter>() with provider {
            ArticlePresenter(instance(), instance())
        }

        bind<ArticleManager>() with singleton {
            ArticleManager(instance(), instance())
        }

        bind<CommentManager>() with singleton {
            CommentManager(instance())
        }

        bind<ArticleDataSource>() with singleton {
            ArticleDataSource(instance())
        }

        bind<SearchPresenter>() with provider {
            SearchPresenter(instance(), instance())
        }

        bind<UserPresenter>() with provider {
            UserPresenter(instance())
        }

        bind<UserManager>() with singleton {
            UserManager(instance())
        }

        bind<PreferencesRepository>() with provider {
            PreferencesRepository()
        }

        // ------------------------------------------------------------
        // Cache

        bind<StandaloneCacheStorage>() with singleton { StandaloneCacheStorage() }

        // The explicit type argument fixes the first argument to the StandaloneCacheStorage
        // singleton bound just above; the second is inferred from the constructor.
        bind<CacheManager>() with singleton { CacheManager(instance<StandaloneCacheStorage>(), instance()) }

        // ------------------------------------------------------------
        // Configuration, weather and home

        bind<ConfigurationDataSource>() with singleton { ConfigurationDataSource(instance()) }

        bind<ConfigurationManager>() with singleton { ConfigurationManager(instance()) }

        bind<ConfigurationPresenter>() with provider { ConfigurationPresenter(instance()) }

        bind<WeatherDataSource>() with singleton { WeatherDataSource(instance()) }

        // All four arguments are resolved by type on the first retrieval, and the result is then
        // kept for every later request.
        bind<HomeManager>() with singleton { HomeManager(instance(), instance(), instance(), instance()) }

        bind<HomePresenter>() with provider { HomePresenter(instance()) }
    }

}
