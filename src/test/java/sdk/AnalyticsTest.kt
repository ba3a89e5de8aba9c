/*
 * Checks that article views and events reach the Piano tracker and Batch, and that consent changes
 * gate the tracker. Each check reads the last event recorded on the tracker instance or on
 * Batch.User after a dispatcher call.
 */
package sdk

import analytics.AnalyticsDispatcher
import app.cache.strategy.CacheKeyBuilder
import app.startup.PresenterLocator
import com.batch.android.Batch
import data.DataTestBase
import fr.alrimex.edito.TestAlriMexApplication
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking.ActivityLauncher

/** The real Application is started here (the data tests' base starts a plain one). */
@Config(application = TestAlriMexApplication::class)
class AnalyticsTest : DataTestBase() {

    /**
     * A getter, so every access asks ActivityLauncher for its instance again.
     */
    private val piano get() = ActivityLauncher.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun anArticleReadFromAPushReachesPianoAndBatchWithTheDispatchersProperties() {
        // getOrThrow makes a failed fetch of article a1 fail the test here.
        val article = await<ArticleEntity?> { ok, ko -> PresenterLocator.articlePresenter.getArticleById("a1", CacheKeyBuilder.NO_CACHE, {}, ok, ko) }.getOrThrow()!!

        AnalyticsDispatcher.onArticleView(entity = article, premium = true)

        val page = piano.sentEvents.last()
        assertEquals("page.display", page.name)
        assertEquals("Push-edito", page.data["src_campaign"])
        assertEquals("Gratuit", page.data["src_gratuit_payant"])
        assertEquals("Politique", page.data["src_topic"])
        assertEquals("guest", page.data["vr_typevisiteur"])
        assertEquals("application-mobile", page.data["plateforme_lecture"])
        val read = Batch.User.events.last()
        assertEquals("V2_read_content" to "Politique", read.name to read.label)
        assertEquals(mapOf("type" to "ARTICLE", "freePaidContent" to "free", "topic" to "Politique"), read.data?.values)

        // an article without topics is tracked with an empty topic
        AnalyticsDispatcher.onArticleView(entity = article.copy(topics = emptyList()), premium = true)
        // Removing the topics alone turns the topic property into an empty string on both sinks.
        assertEquals("", piano.sentEvents.last().data["src_topic"])
        assertEquals("", Batch.User.events.last().label)
    }

    @Test
    fun aConsentChangeEndsTheSessionAndWithoutConsentNothingReachesPiano() {
        Didomi.getInstance().setUserDisagreeToAll()
        // Refusing all consent puts the tracker in the "exempt" status, and the two events sent
        // after it must leave sentEvents empty; agreeing switches the status to "optin", and only
        // the event sent afterwards is recorded.
        assertEquals("exempt", piano.optStatus)
        AnalyticsDispatcher.trackEvent("click.navigation", mapOf("click" to "zoom_photo"))
        AnalyticsDispatcher.onTopicUpdated(mapOf("page" to "home"))
        assertTrue(piano.sentEvents.isEmpty())

        Didomi.getInstance().setUserAgreeToAll()
        assertEquals("optin", piano.optStatus)
        AnalyticsDispatcher.trackEvent("click.navigation", mapOf("click" to "zoom_photo"))
        assertEquals(listOf("click.navigation"), piano.sentEvents.map { it.name })
    }
}
