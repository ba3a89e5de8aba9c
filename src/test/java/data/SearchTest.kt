/*
 * Runs combined searches through the search presenter, and a city search through the topic
 * presenter. It checks the topics found, the article pages, the city codes and the single error
 * given when both searches fail.
 */
package data

import app.startup.PresenterLocator
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import search.SearchResult

class SearchTest : DataTestBase() {

    /**
     * The presenter reports a list of errors. They are joined into one AssertionError, each as a
     * suppressed exception, because await expects a single Throwable.
     */
    private fun search(query: String, page: Int?) = await<SearchResult> { ok, ko ->
        PresenterLocator.searchPresenter.searchFor(query, page, {}, ok, { ko(AssertionError(it.toString()).apply { it.forEach(::addSuppressed) }) })
    }

    @Test
    fun articlesAndTopicsAreFound() {
        // A null page asks for the first page, which holds ten articles.
        val first = search("Budget", null).getOrThrow()
        assertEquals(listOf("Budget"), first.topics.map { it.text })
        assertEquals(10, first.articles.size)
        assertEquals("a1", first.articles.first().id)
        // Both searches succeeded, so no error is attached.
        assertNull(first.throwable)
        // The 11th article is on page 2.
        assertEquals(1, search("budget", 2).getOrThrow().articles.size)

        val cities = await<List<SearchTopicResultEntity.LocalityEntity>> { ok, ko ->
            PresenterLocator.topicPresenter.searchCities("saint", {}, ok, ko)
        }.getOrThrow()
        assertEquals(listOf("35288"), cities.map { it.insee })
    }

    @Test
    fun anErrorOnlyWhenBothSearchesFail() {
        val failure = search("", null).exceptionOrNull()!!
        // Two suppressed errors, one each from the topic search and the article search.
        assertEquals(2, failure.suppressed.size)
    }
}
