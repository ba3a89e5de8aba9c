/*
 * Checks the ad helper after the configuration's ad unit has been set. The helper must build a
 * topic slot whose unit id joins that unit with the targeting, and place the slot in the given
 * container. Once the user is an in-app subscriber, it must refuse both ads and interstitials.
 */
package sdk

import android.widget.FrameLayout
import app.helpers.AdManager
import com.google.android.gms.ads.doubleclick.PublisherAdView
import configuration2.ConfigurationManager
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.configuration.entity.DfpEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * The targeting values are positional, so reordering them changes which field each value
     * fills.
     */
    private val topicTargeting = TopicEntity.DfpData(
        "ville.fr", "actu", "topic", null, null, null, "actualite", "Rennes", "35238", null, "rennes", "bdc-35", null, "35", listOf("politique"),
    )

    @Test
    fun theTopicSlotUsesTheConfigurationsAdManagerUnitAndNoAdsGoToAPremiumUser() {
        // As stored by the configuration's fetch.
        ConfigurationManager.dfp = DfpEntity("/1234/newspaper", 5.0)
        val layout = FrameLayout(RuntimeEnvironment.getApplication())

        assertTrue(AdManager.shouldShowAds(true))
        // The cast makes the test fail if the helper returns any other view type.
        val slot = AdManager.loadTopicAdView(layout.context, layout, topicTargeting, null) as PublisherAdView
        assertEquals("/1234/newspaperville_android/actu/topic/carre", slot.adUnitId)
        // The slot is expected to be the container's first child.
        assertEquals(slot, layout.getChildAt(0))

        SessionManager.setInAppSubscriber(true)
        assertFalse(AdManager.shouldShowAds(true))
        assertFalse(AdManager.canShowInterstitial())
    }
}
