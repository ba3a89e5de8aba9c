package screens.news

import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.topic.TopicActivity
import org.junit.Test

/** A topic page opened by its link; bookmark the topic. */
class TopicScreenTest : NewsScreens() {

    @Test
    fun topicPageShowsArticlesAndBookmarks() {
        start("alrimex://town?url=culture")
        val topic = next(TopicActivity::class.java)
        await({ rows(topic) }) { "Exposition : le musée des Beaux-Arts rouvre ses salles" in rows(topic) }
        println("DBG topic rows " + rows(topic))
        tap(topic.findViewById(R.id.topicActivitySaveAsPreferredTopic))
        println("DBG topic after bookmark " + rows(topic) + " started " + org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
    }
}
