package app.di

import module.ModuleType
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

object AppInjection {

    /**
     * Exposed as a static field so Java callers read it without a getter. Each instance() argument
     * is resolved by parameter type, so a type left unbound fails only when that object is first
     * requested.
     */
    @JvmField
    val serviceModule = DI.Module("service") {
        // ------------------------------------------------------------
        // Services

        bind<CommentsDataSource>() with singleton {
            CommentsDataSource(instance())
        }

        bind<TopicDataSource>() with singleton {
            TopicDataSource(instance())
        }

        bind<TopicManager>() with singleton { TopicManager(instance()) }

        bind<ObituaryDataSource>() with singleton {
            ObituaryDataSource(instance())
        }

        // Presenters use provider, so every retrieval builds a new one; managers and data sources
        // are singletons shared within the container.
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

        // A new repository per request, so no state in it is shared between callers.
        bind<PreferencesRepository>() with provider {
            PreferencesRepository()
        }

        // Built on first request, then reused.
        bind<ModuleType>() with singleton { createModuleType() }

        // ------------------------------------------------------------
        // Cache

        bind<StandaloneCacheStorage>() with singleton { StandaloneCacheStorage() }
    }

}
