/*
 * Loads articles through the presenter with different cache strategies. One test fills the cache,
 * stops the server and reads the same article back; the other checks that an unknown id fails
 * without the cache.
 */
package data

import app.cache.strategy.CacheKeyBuilder
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ArticleTest : DataTestBase() {

    /**
     * The empty lambda is the loading callback; the result holds either the article or the error.
     */
    private fun load(id: String, strategy: CacheKeyBuilder) =
        await<ArticleEntity?> { ok, ko -> PresenterLocator.articlePresenter.getArticleById(id, strategy, {}, ok, ko) }

    @Test
    fun articleIsLoadedThenReadFromTheCacheWithTheServerStopped() {
        val article = load("a2", CacheKeyBuilder.CACHE_THEN_ASYNC).getOrThrow()!!
        assertEquals("Rennes : la nouvelle ligne de métro en vidéo", article.title)
        assertEquals(ArticleEntity.Format.VIDEO, article.format)

        // From here on, only the cache can answer.
        server.stop()
        try {
            val cached = load("a2", CacheKeyBuilder.CACHE_OR_ASYNC).getOrThrow()!!
            assertEquals(article.id to article.htmlBody, cached.id to cached.htmlBody)
            // Nothing cached and no server: the call fails.
            assertTrue(load("a37", CacheKeyBuilder.CACHE_OR_ASYNC).isFailure)
        } finally {
            // Restarted on the same port, so later tests sharing the server still reach it.
            server.start(server.port)
        }
    }

    @Test
    fun unknownArticleFails() {
        assertTrue(load("nope", CacheKeyBuilder.NO_CACHE).isFailure)
    }
}
