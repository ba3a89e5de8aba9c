/*
 * Serves single articles through a cache, paged search results straight from the data source, and
 * a bookmark list kept in preferences. The bookmark functions in the companion all read and
 * rewrite one serialized list under a single preference key, so each change is a full load, edit
 * and save.
 */
package article

import app.cache.strategy.CacheKeyBuilder
import app.comments.ArticleDataSource
import app.di.AppInjection
import app.logging.LogFacade
import preferences.PreferenceStore
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class ArticleManager(private val articleDataSource: ArticleDataSource, private val cacheManager: CacheManager) {

    suspend fun getArticleById(id: String, strategy: CacheKeyBuilder): Flow<ArticleEntity> {
        // The cache key is KEY_ARTICLE followed by the id, and the fetch lambda converts the
        // data-source result to an entity.
        return cacheManager.request<ArticleEntity>(KEY_ARTICLE + id)
            .fetch { articleDataSource.getArticleById(id).toEntity() }
            .keyBuilder(strategy)
            .ttl(31L * 24 * 60 * 60 * 1000)
            .serializer(ArticleEntity.serializer())
            .build()
    }

    suspend fun searchArticles(query: String, page: Int): Flow<List<ArticleSummaryEntity>> {
        if (page < 1) {
            // The error is thrown only when the returned flow is collected, not when this function
            // is called.
            return flow { throw(Exception("Wrong pagination param (start at 1)")) }
        }
        return flow {
            val dtos = articleDataSource.searchArticles(query, page)
            // An item that fails conversion is logged and dropped, so one bad item shortens the
            // page instead of failing the search.
            emit(dtos.mapNotNull {
                try {
                    it.toSummaryEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse article (skipped)", e)
                    null
                }
            })
        }
    }

    companion object Bookmarks {
        private const val KEY_ARTICLE = "ArticleManager.KEY_ARTICLE__"
        private const val KEY_BOOKMARKED_ARTICLES = "ArticleManager.KEY_BOOKMARKED_ARTICLES"

        /**
         * A missing key and a string that fails to decode both give an empty list.
         */
        private fun loadBookmarks(): List<ArticleSummaryEntity> {
            val article =
                PreferenceStore.getString(KEY_BOOKMARKED_ARTICLES)?.let { str ->
                    try {
                        AppInjection.module.decodeFromString(
                            ListSerializer(ArticleSummaryEntity.serializer()),
                            str
                        )
                    } catch (e: Exception) {
                        LogFacade.instance.warn(
                            "Fail to retrieve user customization from cache. Return clear customization",
                            e
                        )
                        null
                    }
                }
            return (article ?: emptyList())
        }

        private fun saveBookmarks(data: List<ArticleSummaryEntity>) {
            PreferenceStore.putString(
                KEY_BOOKMARKED_ARTICLES,
                AppInjection.module.encodeToString(
                    ListSerializer(ArticleSummaryEntity.serializer()),
                    data
                )
            )
        }

        fun addBookmark(article: ArticleSummaryEntity) {
            // distinctBy keeps the first item per id, so the new entry replaces any stored one
            // with that id and moves to the front: stored [B, A] plus a new A gives [A, B].
            val bookmarks = listOf(article) + loadBookmarks()
            saveBookmarks(bookmarks.distinctBy { it.id })
        }

        fun getBookmarks(): List<ArticleSummaryEntity> {
            return loadBookmarks()
        }

        fun removeBookmark(articleId: String) {
            // An id that is not stored leaves the list unchanged, though it is still saved again.
            val bookmarks = loadBookmarks().filter { it.id != articleId }
            saveBookmarks(bookmarks)
        }
    }
}
