package inread

import android.os.Handler
import android.os.Looper
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdBaseListener
import tv.teads.sdk.InReadAdPlacement
import tv.teads.sdk.f_2
import tv.teads.sdk.utils.logger.TeadsLog
import java.util.UUID

/**
 * Dummy implementation of InReadAdPlacement that always fails without
 * attempting any request.
 */
internal class InReadPlaceholderPlacement(
    private val reason: String?,
) : InReadAdPlacement {

    /**
     * Fails without requesting an ad.
     */
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
    ): UUID {
        return requestAd(adRequestSettings, inReadBaseListener, null)
    }

    /**
     * Fails without requesting an ad, regardless of the parameters.
     */
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: f_2?,
    ): UUID {
        // The ID is still generated and returned so callers get a unique handle even though no
        // request is made.
        val internalRequestId = UUID.randomUUID()
        // A null reason falls back to "disabled", e.g. reason "x" gives "inReadPlacement-x" and
        // null gives "inReadPlacement-disabled".
        val failReason = "inReadPlacement-${reason ?: "disabled"}"
        TeadsLog.d(tag = "AdPlacement", msg = failReason)

        // Report the failure on the main thread
        Handler(Looper.getMainLooper()).post {
            // Posting means the listener always hears of the failure after requestAd has returned,
            // never during the call.
            inReadBaseListener.onFailToReceiveAd(failReason)
        }

        return internalRequestId
    }
}
