/*
 * Loads topic, live and city pages through the home presenter without the cache and checks the
 * blocks built from the configuration's templates. One test rewrites the configuration reply on
 * the fly to drop a block's article count. It restores the handler afterwards, so other tests see
 * the normal configuration.
 */
package data

import app.cache.strategy.CacheKeyBuilder
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.Reply
import topic.NavigationTag

class TopicPageTest : DataTestBase() {

    /**
     * ASYNC_ONLY makes every call reach the server; the two-argument success callback is packed
     * into a pair for await.
     */
    private fun page(path: String, index: Int?) = await<Pair<TopicMetaEntity?, List<BlockItem>>> { ok, ko ->
        PresenterLocator.homePresenter.getTopic(CacheKeyBuilder.ASYNC_ONLY, path, index, {}, { meta, blocks -> ok(meta to blocks) }, ko)
    }.getOrThrow()

    @Test
    fun topicPageWithItsBlocksThenPageTwo() {
        // Templates come from the configuration, so it is fetched before any page is built.
        fetchConfiguration()

        // A null index asks for the first page.
        val (meta, blocks) = page("actu", null)
        assertEquals("Actualité", meta?.name)
        // The #UNIVERS template without its long first block: headline, large list, most read, list.
        val headline = blocks.first() as BlockItem.SingleArticle
        assertEquals("a1", headline.article.id)
        // The second block is the large list; the top list further on holds the most-read
        // articles.
        assertEquals(listOf("a2", "a4", "a6"), (blocks[1] as BlockItem.ArticlesList).articles.map { it.id })
        assertEquals(listOf("a5", "a2", "a6"), blocks.filterIsInstance<BlockItem.TopList>().single().articles.map { it.id })

        // Page 2 is the long block, continuing after the articles of page 1 (31 per page), without ads this short.
        val (_, second) = page("actu", 2)
        // Page 2 has exactly one article list, carrying the long block's title.
        val list = second.filterIsInstance<BlockItem.ArticlesList>().single()
        assertEquals("Toute l'actualité", list.title)
        assertEquals(listOf("a39", "a40", "a41", "a42"), list.articles.map { it.id })
    }

    @Test
    fun aBlockWithAStartAndNoNumberRunsToTheEndOfThePage() {
        val configuration = server.handlers.getValue("/applications/configuration")
        // The new handler forwards to the saved one and only edits the reply body, removing the
        // count of six from the block that starts at 4.
        server.handle("/applications/configuration") { req ->
            configuration.handle(req).let { Reply(it.status, it.body.replaceFirst("\"number\":6,\"start\":4", "\"start\":4")) }
        }
        try {
            fetchConfiguration()
            // From the fifth article of page 1 (31 articles) to its last, where number 6 stopped at six.
            val ids = page("actu", null).second.dropWhile { it !is BlockItem.TopList }.drop(1)
                .map { (it as BlockItem.SingleArticle).article.id }
            assertEquals(listOf("a10", "a38"), listOf(ids.first(), ids.last()))
            // Start 4 skips four of the 31 articles, leaving 31 - 4 = 27.
            assertEquals(27, ids.size)
        } finally {
            // The saved handler is put back even when an assertion has failed.
            server.handle("/applications/configuration", configuration)
        }
    }

    @Test
    fun liveItems() {
        val (meta, blocks) = page(NavigationTag.LIVE.tag, null)
        val live = blocks.single() as BlockItem.Live
        // A live page has no topic metadata.
        assertEquals(null, meta)
        assertEquals(listOf("l1", "l2", "l3", "l4", "l5"), live.liveItems.map { it.itemId })
        assertTrue(live.liveItems.first().urgent)
        // The five items fill page 1 of 50, so page 2 holds none of them.
        assertEquals(emptyList<Any>(), (page(NavigationTag.LIVE.tag, 2).second.single() as BlockItem.Live).liveItems)
    }

    @Test
    fun weatherAndObituariesOfACity() {
        fetchConfiguration()

        // The path and the insee code identify the city, and null asks for the first page; the
        // metadata is ignored.
        val blocks = await<List<BlockItem>> { ok, ko ->
            PresenterLocator.homePresenter.getCityTopic(CacheKeyBuilder.ASYNC_ONLY, "villes/rennes", "35238", null, {}, { _, b -> ok(b) }, ko)
        }.getOrThrow()

        val weather = blocks.filterIsInstance<BlockItem.Weather>().single()
        assertEquals(9.0f, weather.todayForecast.noonTemperature)
        // Three forecasts follow today's.
        assertEquals(3, weather.nextDaysForecasts.size)
        val obituary = blocks.filterIsInstance<BlockItem.Obituary>().single()
        assertEquals("https://avis.newspaper.example/rennes", obituary.url)
        assertEquals(listOf("Marie Le Goff", "Jean Riou", "Anne Guillou"), obituary.items.map { it.name })
        // The city's sports block and its calendar come from the same page request.
        assertTrue(blocks.filterIsInstance<BlockItem.Calendar>().single().events.isNotEmpty())
    }
}
