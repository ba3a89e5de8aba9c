/*
 * Checks that bookmarks added through the article presenter are listed newest first without
 * duplicates. It also checks that removing one updates both the list and the summary's listed
 * flag.
 */
package data

import app.cache.strategy.CacheKeyBuilder
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BookmarksTest : DataTestBase() {

    /**
     * Summaries are built from freshly fetched articles that bypass the cache.
     */
    private fun summary(id: String) = await<ArticleEntity?> { ok, ko ->
        PresenterLocator.articlePresenter.getArticleById(id, CacheKeyBuilder.NO_CACHE, {}, ok, ko)
    }.getOrThrow()!!.toSummary()

    @Test
    fun bookmarksAddedAndRemoved() {
        val presenter = PresenterLocator.articlePresenter
        val podcast = summary("a4")
        val match = summary("a5")

        presenter.addBookmark(podcast)
        presenter.addBookmark(match)
        // Adding a4 again after a5 moves it to the front rather than adding a second entry.
        presenter.addBookmark(podcast)
        // The latest bookmark comes first, once.
        assertEquals(listOf("a4", "a5"), presenter.getBookmarks().map { it.id })
        // isIdListed is true once the id is bookmarked and false once it is removed.
        assertTrue(match.isIdListed)

        presenter.removeBookmark("a5")
        assertEquals(listOf("a4"), presenter.getBookmarks().map { it.id })
        assertFalse(match.isIdListed)
        assertEquals(podcast.title, presenter.getBookmarks().single().title)
    }
}
