/*
 * Builds app objects through lambdas whose receiver is h_2<Any>: CacheManager, ObituaryDataSource,
 * HomeManager and HomePresenter. Each of them fetches its dependencies with one repeated call
 * chain, c().d(d(r_2.d(...a()), Class), null), fed an anonymous o_2 subclass of the wanted type
 * and that type's Class object. Standalone o_2 objects and a c_2 configuration lambda sit
 * alongside them. HomePresenter asks for a HomeManager, the type RepositoryModule returns, and
 * HomeManager in turn asks for a CacheManager, the type CacheModule returns.
 */
package di

import app.comments.ArticleDataSource
import configuration2.ConfigurationManager
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.user.UserManager
import gk.h_2
import app.home.HomeManager
import app.home2.HomePresenter
import ij.c_2
import ik.d
import ik.o_2
import ik.r_2
import network2.ApiRequestParams
import data.obituary.ObituaryDataSource
import search.SearchPresenter
import searchlogic.SearchManager
import storage.CacheStorage
import topic.TopicManager
import topicsearch.TopicDataSource
import topic2.TopicPresenter
import app.weather.WeatherDataSource

object DiModules {
  
  /**
   * Calls i, h and d on the c_2 receiver, each with true.
   */
  val JsonSettings: c_2.() -> kotlin.Unit = {
    i(true)
    h(true)
    d(true)
  }
  
  object Modules {
    
    val ApiTypeToken: o_2<ApiRequestParams> = object: o_2<ApiRequestParams>() {}
    
    /**
     * The CacheStorage goes in as the first constructor argument and the ij.a_2 as the second.
     */
    val CacheModule: h_2<Any>.() -> CacheManager = {
      val remote: CacheStorage = c().d(d(r_2.d(object: o_2<CacheStorage>(){}.a()) , CacheStorage::class.java) , null)
      val local: ij.a_2 = c().d(d(r_2.d(object: o_2<ij.a_2>(){}.a()) , ij.a_2::class.java) , null)
      CacheManager(remote, local)
    }
    
    /**
     * Each token's real type is the one in its angle brackets, not its name. This one holds
     * ConfigurationManager, and the ones below hold SearchPresenter, TopicManager, SearchManager,
     * TopicDataSource, UserDataSource, TopicPresenter and UserManager.
     */
    val ProviderTypeToken: o_2<ConfigurationManager> = object: o_2<ConfigurationManager>() {}
    
    val NavigatorTypeToken: o_2<SearchPresenter> = object: o_2<SearchPresenter>() {}
    
    /**
     * The ApiRequestParams lookup builds its own o_2 object rather than reusing ApiTypeToken.
     */
    val ServiceModule: h_2<Any>.() -> ObituaryDataSource = {
      ObituaryDataSource(c().d(d(r_2.d(object: o_2<ApiRequestParams>(){}.a()) , ApiRequestParams::class.java) , null))
    }
    
    val ClientTypeToken: o_2<TopicManager> = object: o_2<TopicManager>() {}
    
    val ServiceTypeToken: o_2<SearchManager> = object: o_2<SearchManager>() {}
    
    /**
     * The four dependencies are passed to HomeManager by position, so any reordering must keep the
     * constructor's argument order.
     */
    val RepositoryModule: h_2<Any>.() -> HomeManager = {
      val articleDataSource: ArticleDataSource = c().d(d(r_2.d(object: o_2<ArticleDataSource>(){}.a()) , ArticleDataSource::class.java) , null)
      val weatherDataSource: WeatherDataSource = c().d(d(r_2.d(object: o_2<WeatherDataSource>(){}.a()) , WeatherDataSource::class.java) , null)
      val obituaryDataSource: ObituaryDataSource = c().d(d(r_2.d(object: o_2<ObituaryDataSource>(){}.a()) , ObituaryDataSource::class.java) , null)
      val cache: CacheManager = c().d(d(r_2.d(object: o_2<CacheManager>(){}.a()) , CacheManager::class.java) , null)
      HomeManager(articleDataSource, weatherDataSource, obituaryDataSource, cache)
    }
    
    val ConfigTypeToken: o_2<TopicDataSource> = object: o_2<TopicDataSource>() {}
    
    val UserDataSourceTypeToken: o_2<UserDataSource> = object: o_2<UserDataSource>() {}
    
    val PresenterModule: h_2<Any>.() -> HomePresenter = {
      HomePresenter(c().d(d(r_2.d(object: o_2<HomeManager>(){}.a()) , HomeManager::class.java) , null))
    }
    
    val SettingsTypeToken: o_2<TopicPresenter> = object: o_2<TopicPresenter>() {}
    
    val UserManagerTypeToken: o_2<UserManager> = object: o_2<UserManager>() {}
  }
}
