/*
 * Builds one Kodein container that wires a shared Json parser, an OkHttp engine, an HTTP client,
 * request parameters, a user data source and six cache strategies. Callers reach it through getDi,
 * and each instance() call fills a constructor argument from another binding, matched by type.
 */
package app.di

import app.cache.strategy.AsyncOnlyStrategy
import app.cache.strategy.AsyncOrCacheStrategy
import app.cache.strategy.CacheOnlyStrategy
import app.cache.strategy.CacheOrAsyncStrategy
import app.cache.strategy.CacheThenAsyncStrategy
import app.cache.strategy.NoCacheStrategy
import app.http.HttpClientFactory
import fr.alrimex.edito.data.user.UserDataSource
import kotlinx.serialization.json.Json
import network2.ApiRequestParams
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Skips JSON keys the target class lacks, accepts non-strict syntax, and turns nulls or unknown
 * enum values into property defaults where the property has one.
 */
val module: Json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

// Other forms under which the same Json is read
val json: Json
  get() = module

fun provideClient(): HttpClientEngine = OkHttp.create()

fun getDi(): DI {
  return di
}

/**
 * Singleton bindings are created on first request and then reused.
 */
private val di =
    DI {
      import(AppInjection.serviceModule)

      bindSingleton { module }

      // OkHttp.create() makes a new engine on every call, so this singleton binding keeps one
      // engine across the container.
      bindSingleton { provideClient() }

      bindSingleton { HttpClientFactory.create(instance(), instance()) }

      bindSingleton { ApiRequestParams(instance()) }

      bindSingleton { UserDataSource(instance()) }

      // Cache strategies, each built from the cache manager and the JSON configuration
      bindSingleton { CacheOnlyStrategy(instance(), instance()) }

      bindSingleton { AsyncOrCacheStrategy(instance(), instance()) }

      bindSingleton { CacheThenAsyncStrategy(instance(), instance()) }

      bindSingleton { CacheOrAsyncStrategy(instance(), instance()) }

      bindSingleton { AsyncOnlyStrategy(instance(), instance()) }

      bindSingleton { NoCacheStrategy(instance(), instance()) }
    }
