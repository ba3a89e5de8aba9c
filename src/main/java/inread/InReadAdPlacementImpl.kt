/*
 * Requests an inRead ad for one fixed placement and reports the outcome to the caller's listener.
 * requestAd returns a new UUID at once and posts an opportunity tracker view to the listener. It
 * then waits in a background coroutine for the placement to be ready and loads the ad. On success
 * it builds the ad through b_2.a and, on the main thread, hands the listener either an
 * InReadAdView bound to the ad or the ad model itself. Loader errors and thrown exceptions both
 * end in onFailToReceiveAd on the main thread.
 */
package inread

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AdLoggerBridge
import logging.AdTrackingLogger
import placement.AdLoader
import placement.AdPlacementBase
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdBaseListener
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.InReadAdModelListener
import tv.teads.sdk.InReadAdPlacement
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.b_2
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.engine.bridges.LoggerBridge
import tv.teads.sdk.f_2
import tv.teads.sdk.loader.AdLoaderResult
import tv.teads.sdk.renderer.InReadAdView
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import ad.utils.AppDispatchers
import ad.utils.Utils.runOnMainThread
import java.util.UUID

/**
 * The pid is kept as placementId and passed to both the loader and b_2.a on every request.
 */
internal class InReadAdPlacementImpl(pid: Int, sumoLogger: SumoLogger?, context: Context, settings: AdPlacementSettings, bridges: Bridges) :
    AdPlacementBase(context, settings, bridges, sumoLogger), InReadAdPlacement {
    private val placementId: Int = pid

    /**
     * Delegates to the three-argument overload with a null f_2, so no playback listener reaches
     * the ad.
     */
    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadBaseListener: InReadAdBaseListener<*>,
    ): UUID = requestAd(adRequestSettings, inReadBaseListener, null)

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        inReadAdBaseListener: InReadAdBaseListener<*>,
        videoPlaybackListener: f_2?,
    ): UUID {
        // This id is returned before loading starts, so the caller has it even when the request
        // later fails; it is also passed into b_2.a for the built ad.
        val internalRequestId = UUID.randomUUID()

        // Each request gets its own tracker view: it goes to the listener at once, is hydrated
        // after the load and is registered as a friendly view when an ad arrives.
        val adSlotPixel = AdOpportunityTrackerView(context = context)
        val adTrackingLogger = AdTrackingLogger(logger)
        val adLoggerBridge = AdLoggerBridge(logger, adTrackingLogger)
        // Both bridges share this request's adTrackingLogger, which the coroutine below also logs
        // to directly.
        val loggerBridge = LoggerBridge(logger, adTrackingLogger)

        // The tracker view reaches the listener whatever the later load outcome.
        runOnMainThread {
            inReadAdBaseListener.adOpportunityTrackerView(adSlotPixel)
        }
        // A fresh scope is created per call and no reference to it is kept, so this class never
        // cancels the launched work.
        CoroutineScope(AppDispatchers.background()).launch {
            try {
                TeadsLog.d(TAG, "Waiting placement to be ready for ad request")
                // Suspends until the placement is ready; an exception thrown here skips the load
                // and goes to the catch block.
                val inReadAdLoader: AdLoader = awaitPlacementReady()

                TeadsLog.d(TAG, "Request InRead Ad")
                val inReadAdResult = inReadAdLoader.load(placementId, placementSettings, adRequestSettings)
                // Runs before the result type is checked, so pixels are hydrated for both success
                // and error results.
                adSlotPixel.hydratePixels(inReadAdResult.adSlotVisible)
                adTrackingLogger.log(SumoLogger.Companion.b_2.AdResponse.a())
                when (inReadAdResult) {
                    is AdLoaderResult.AdLoaderSuccess -> {
                        // The ad gets a copy of the shared bridges that carries this request's
                        // loggerBridge.
                        val adBridges: Bridges = bridges.copy(context, loggerBridge)
                        val inReadAd = b_2
                            .a(
                                context,
                                adLoggerBridge,
                                placementId,
                                inReadAdResult.ad,
                                placementSettings,
                                inReadAdLoader.identifier(),
                                internalRequestId,
                                adBridges,
                                inReadAdBaseListener,
                                videoPlaybackListener,
                            )

                        withContext(Dispatchers.Main) {
                            // For example, an InReadAdListener or InReadAdViewListener gives VIEW,
                            // while an InReadAdModelListener or any other listener type gives
                            // MODEL.
                            val type = when (inReadAdBaseListener) {
                                is InReadAdListener -> AdListenerType.VIEW
                                is InReadAdViewListener -> AdListenerType.VIEW
                                else -> AdListenerType.MODEL
                            }
                            when (type) {
                                AdListenerType.VIEW -> {
                                    // The view is created and bound before the listener receives
                                    // it, so the callback always gets a bound view.
                                    val adView = InReadAdView(context)
                                    adView.bind(inReadAd)
                                    inReadAd.addFriendlyView(adSlotPixel)
                                    adTrackingLogger.log(SumoLogger.Companion.b_2.AdReady.a())
                                    if (inReadAdBaseListener is InReadAdListener) {
                                        inReadAdBaseListener.onAdReceived(
                                            adView,
                                            inReadAd.c(),
                                        )
                                    }
                                    if (inReadAdBaseListener is InReadAdViewListener) {
                                        inReadAdBaseListener.onAdReceived(
                                            adView,
                                            inReadAd.c(),
                                        )
                                    }
                                }
                                // AdReady is logged even when the listener is not an
                                // InReadAdModelListener; in that case no onAdReceived callback
                                // fires.
                                AdListenerType.MODEL -> {
                                    inReadAd.addFriendlyView(adSlotPixel)
                                    adTrackingLogger.log(SumoLogger.Companion.b_2.AdReady.a())
                                    if (inReadAdBaseListener is InReadAdModelListener) {
                                        inReadAdBaseListener.onAdReceived(
                                            inReadAd,
                                            inReadAd.c(),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is AdLoaderResult.AdLoaderError -> {
                        // The loader's error is passed to the listener unchanged.
                        withContext(Dispatchers.Main) {
                            inReadAdBaseListener.onFailToReceiveAd(inReadAdResult.error)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from waiting, loading or building the ad is logged and reported
                // under one fixed failure reason, so the listener cannot tell these causes apart.
                TeadsLog.w(TAG, "No ad problem", e)
                logger?.e("InReadAdAvailableError", "InRead ad loading error", e)
                withContext(Dispatchers.Main) {
                    inReadAdBaseListener.onFailToReceiveAd("inReadPlacement-internal-error")
                }
            }
        }
        return internalRequestId
    }

    /**
     * Used only to pick the delivery branch for a loaded ad.
     */
    private enum class AdListenerType {
        VIEW,
        MODEL,
    }

    companion object {
        private const val TAG = "InReadAdPlacement"
    }
}
