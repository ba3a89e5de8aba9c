// Stand-in for the Smart AdServer (Equativ) display SDK's banner and interstitial
// (com.smartadserver.android:smart-display-sdk), which Maven Central does not serve. Only the
// members the app calls. There is no ad server here: a load keeps the placement asked for and
// tells the listener that no ad came, so the slot shows nothing.
package com.smartadserver.android.library.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.request.AdElement
import app.request.AdRequest

class SASNoAdToDeliverException(placement: AdRequest) : Exception("No ad to deliver for $placement")

class SASBannerView(context: Context) : FrameLayout(context) {

    interface BannerListener {
        fun onBannerAdLoaded(bannerView: SASBannerView, adElement: AdElement)
        fun onBannerAdFailedToLoad(bannerView: SASBannerView, e: Exception)
        fun onBannerAdClicked(bannerView: SASBannerView)
        fun onBannerAdExpanded(bannerView: SASBannerView)
        fun onBannerAdCollapsed(bannerView: SASBannerView)
        fun onBannerAdResized(bannerView: SASBannerView)
        fun onBannerAdClosed(bannerView: SASBannerView)
        fun onBannerAdVideoEvent(bannerView: SASBannerView, videoEvent: Int)
    }

    private var listener: BannerListener? = null
    var placement: AdRequest? = null; private set
    var parallaxMarginTop = 0; private set

    /** The height the loaded ad needs: none without an ad. */
    val optimalHeight: Int get() = if (childCount == 0) 0 else height

    fun setBannerListener(listener: BannerListener?) {
        this.listener = listener
    }

    fun loadAd(placement: AdRequest) {
        this.placement = placement
        removeAllViews()
        listener?.onBannerAdFailedToLoad(this, SASNoAdToDeliverException(placement))
    }

    fun executeOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else Handler(Looper.getMainLooper()).post(runnable)
    }

    fun setParallaxMarginTop(margin: Int) {
        parallaxMarginTop = margin
    }
}

class SASInterstitialManager(private val context: Context, val placement: AdRequest) {

    interface InterstitialManagerListener {
        fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: AdElement)
        fun onInterstitialAdFailedToLoad(interstitialManager: SASInterstitialManager, e: Exception)
        fun onInterstitialAdShown(interstitialManager: SASInterstitialManager)
        fun onInterstitialAdFailedToShow(interstitialManager: SASInterstitialManager, e: Exception)
        fun onInterstitialAdClicked(interstitialManager: SASInterstitialManager)
        fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager)
        fun onInterstitialAdVideoEvent(interstitialManager: SASInterstitialManager, videoEvent: Int)
    }

    private var listener: InterstitialManagerListener? = null
    var loadCount = 0; private set

    fun setInterstitialManagerListener(listener: InterstitialManagerListener?) {
        this.listener = listener
    }

    fun loadAd() {
        loadCount++
        listener?.onInterstitialAdFailedToLoad(this, SASNoAdToDeliverException(placement))
    }

    /** Only a loaded ad can be shown, and none ever loads here. */
    fun isShowable(): Boolean = false

    fun show() {
        listener?.onInterstitialAdFailedToShow(this, SASNoAdToDeliverException(placement))
    }
}
