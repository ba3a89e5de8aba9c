/*
 * Opens topic pages by deep link. The first test toggles the topic bookmark and reads the icon's
 * drawable resource. The second test rewrites the topic and most-read answers so that articles
 * carry no topics, then scrolls until the most-read block appears, and restores both handlers in
 * finally.
 */
package screens.news

import androidx.recyclerview.widget.RecyclerView
import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.topic.TopicActivity
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.NewsServer
import stubs.server.Reply

/** A topic page opened by its link; bookmark the topic. */
class TopicScreenTest : NewsScreens() {

    @Test
    fun topicPageShowsArticlesAndBookmarks() {
        start("alrimex://town?url=culture")
        val topic = next(TopicActivity::class.java)
        await({ rows(topic) }) { "Exposition : le musée des Beaux-Arts rouvre ses salles" in rows(topic) }
        val icon = topic.findViewById<ImageView>(R.id.topicActivitySaveAsPreferredTopic)
        tap(icon)
        // Each tap toggles the icon, so the order of the two expected drawables matters.
        assertEquals(R.drawable.ic_preferred, shadowOf(icon.drawable).createdFromResId)
        tap(icon)
        assertEquals(R.drawable.ic_not_preferred, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun articlesWithoutTopicsStillShowInTheHeadlineAndMostRead() {
        val server = NewsServer.shared
        val paths = listOf("/articles/topic", "/articles/mostread")
        val handlers = paths.map { server.handlers.getValue(it) }
        // Matches a "topics" array whose first entry has topic_id, up to the first closing
        // bracket; for example, "topics":[{"topic_id":1}] becomes "topics":[].
        val articleTopics = Regex("\"topics\":\\[\\{\"topic_id\"[^\\]]*\\]")
        paths.zip(handlers).forEach { (path, handler) ->
            server.handle(path) { req -> handler.handle(req).let { Reply(it.status, it.body.replace(articleTopics, "\"topics\":[]")) } }
        }
        try {
            // A topic no other test opens, so no later test finds its page cached without topics.
            start("alrimex://town?url=actu/economie")
            val topic = next(TopicActivity::class.java)
            val list = topic.findViewById<RecyclerView>(R.id.rvBlockItems)
            await({ rows(topic) }) { (list.adapter?.itemCount ?: 0) > 3 }
            // The rows only hold texts that are on screen, so the list is scrolled by 300 px, at
            // most 50 times, until the heading becomes visible.
            repeat(50) { if ("Les plus lus" !in rows(topic)) { list.scrollBy(0, 300); idle() } }
            assertTrue(rows(topic).toString(), "Les plus lus" in rows(topic))
        } finally {
            paths.zip(handlers).forEach { (path, handler) -> server.handle(path, handler) }
        }
    }
}
