package screens.news

import fr.airweb.alrimex.R
import fr.alrimex.edito.ui.topic.TopicActivity
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A topic page opened by its link; bookmark the topic. */
class TopicScreenTest : NewsScreens() {

    @Test
    fun topicPageShowsArticlesAndBookmarks() {
        start("alrimex://town?url=culture")
        val topic = next(TopicActivity::class.java)
        await({ rows(topic) }) { "Exposition : le musée des Beaux-Arts rouvre ses salles" in rows(topic) }
        val icon = topic.findViewById<ImageView>(R.id.topicActivitySaveAsPreferredTopic)
        tap(icon)
        assertEquals(R.drawable.ic_preferred, shadowOf(icon.drawable).createdFromResId)
        tap(icon)
        assertEquals(R.drawable.ic_not_preferred, shadowOf(icon.drawable).createdFromResId)
    }
}
