/*
 * Builds and shows the app's display ads through two SDKs: Google Ad Manager (PublisherAdRequest,
 * PublisherAdView, PublisherInterstitialAd) and the Smart AdServer library (SASBannerView,
 * SASInterstitialManager). Each public entry point copies an article or topic DfpData into a
 * DfpDataInfos, then branches on AdProviderManager. When Google is allowed or enabled, it builds a
 * keyed targeting request and an ad unit path from the configured publisher id. Otherwise, when
 * StartupConfig.showAds is set, it builds an AdRequest with a semicolon-joined targeting string.
 * Interstitials are shown only while the SHOW_AD_VIEW_STATE preference written by
 * updateAdViewState is true. Each show stores an epoch-second timestamp that
 * shouldShowInterstitial compares against a configured delay.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import adproviders.AdProvider
import adproviders.AdProviderManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.smartadserver.android.library.ui.SASBannerView
import com.smartadserver.android.library.ui.SASInterstitialManager
import app.display.DisplayManager
import app.request.AdElement
import app.request.AdRequest
import app.startup.PresenterLocator
import app.startup.StartupConfig
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import java.io.Serializable
import java.time.Instant
import preferences.PreferenceStore
import presentation.configuration.ConfigurationPresenter
import session.SessionManager

object AdManager {

    /**
     * Resolved lazily, so PresenterLocator is first read when an ad unit id or an interstitial
     * delay is first needed. getDfp() is still called again on every use, so configuration changes
     * are picked up.
     */
    private val dfpConfig: ConfigurationPresenter by lazy {
        PresenterLocator.configurationPresenter
    }

    /**
     * Shared by every SASBannerView made in createBannerView. On load it sets the height to the
     * banner's optimal height on the UI thread. Assigning layoutParams back to itself makes the
     * view request a new layout, which changing the height field alone does not. All other
     * callbacks do nothing, so a failed load keeps the banner at its current size.
     */
    private val bannerListener = object : SASBannerView.BannerListener {
        override fun onBannerAdLoaded(bannerView: SASBannerView, adElement: AdElement) {
            bannerView.executeOnUIThread {
                bannerView.layoutParams.height = bannerView.optimalHeight
                bannerView.layoutParams = bannerView.layoutParams
            }
        }

        override fun onBannerAdVideoEvent(bannerView: SASBannerView, i: Int) {}
        override fun onBannerAdClicked(bannerView: SASBannerView) {}
        override fun onBannerAdExpanded(bannerView: SASBannerView) {}
        override fun onBannerAdFailedToLoad(bannerView: SASBannerView, exception: Exception) {}
        override fun onBannerAdClosed(bannerView: SASBannerView) {}
        override fun onBannerAdResized(bannerView: SASBannerView) {}
        override fun onBannerAdCollapsed(bannerView: SASBannerView) {}
    }

    /**
     * Serializable targeting data for one page, filled from either ArticleEntity.DfpData or
     * TopicEntity.DfpData. bloc1 to bloc3 make up the Google ad unit path, bloc3 also picks the
     * Smart format id, and the location and keyword fields feed targeting. Article sources always
     * leave bdv null.
     */
    class DfpDataInfos(
        val bloc1: String?,
        val bloc2: String?,
        val bloc3: String?,
        val bloc4: String?,
        val bloc5: String?,
        val theme: String?,
        val ville: String?,
        val insee: String?,
        val bdc1: String?,
        val bdv: String?,
        val departement: String?,
        val motcles: List<String>?
    ) : Serializable {

        /**
         * Combines the fields with the usual 31 multiplier, with a null field counting as 0. It
         * uses the same twelve fields as equals, so equal instances hash alike; adding a field
         * means updating both methods.
         */
        override fun hashCode(): Int {
            var result = bloc1?.hashCode() ?: 0
            result = 31 * result + (bloc2?.hashCode() ?: 0)
            result = 31 * result + (bloc3?.hashCode() ?: 0)
            result = 31 * result + (bloc4?.hashCode() ?: 0)
            result = 31 * result + (bloc5?.hashCode() ?: 0)
            result = 31 * result + (theme?.hashCode() ?: 0)
            result = 31 * result + (ville?.hashCode() ?: 0)
            result = 31 * result + (insee?.hashCode() ?: 0)
            result = 31 * result + (bdc1?.hashCode() ?: 0)
            result = 31 * result + (bdv?.hashCode() ?: 0)
            result = 31 * result + (departement?.hashCode() ?: 0)
            result = 31 * result + (motcles?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DfpDataInfos) {
                return false
            }

            // Two instances are equal only when all twelve fields match. motcles is compared
            // through List.equals, so by content and order, not by identity.
            return !(bloc1 != other.bloc1 ||
                    bloc2 != other.bloc2 ||
                    bloc3 != other.bloc3 ||
                    bloc4 != other.bloc4 ||
                    bloc5 != other.bloc5 ||
                    theme != other.theme ||
                    ville != other.ville ||
                    insee != other.insee ||
                    bdc1 != other.bdc1 ||
                    bdv != other.bdv ||
                    departement != other.departement ||
                    motcles != other.motcles)
        }

        override fun toString(): String {
            return (
                    "DfpDataInfos(" +
                            "bloc1=" + bloc1 + ", " +
                            "bloc2=" + bloc2 + ", " +
                            "bloc3=" + bloc3 + ", " +
                            "bloc4=" + bloc4 + ", " +
                            "bloc5=" + bloc5 + ", " +
                            "theme=" + theme + ", " +
                            "ville=" + ville + ", " +
                            "insee=" + insee + ", " +
                            "bdc1=" + bdc1 + ", " +
                            "bdv=" + bdv + ", " +
                            "departement=" + departement + ", " +
                            "motcles=" + motcles + ")"
                    )
        }

    }

    /**
     * Starts the Google Mobile Ads SDK. The lambda runs once initialization reports its status and
     * only records a Crashlytics key; the status itself is not inspected.
     */
    fun initAds(context: Context) {
        MobileAds.initialize(context) { initStatus: InitializationStatus ->
            // on init google ads / google ad manager
            logFirebaseInit(initStatus)
        }
    }

    /**
     * Does nothing unless showAds is set. The site id passed here is the same one hard-coded in
     * buildBannerRequest, so the two must be changed together.
     */
    fun initSmartAds(context: Context) {
        if (StartupConfig.showAds) {
            DisplayManager.instance().init(context, 393568)
            DisplayManager.instance().setDebug(true)
            // The key is the current instant as text, so each init writes a new key rather than
            // overwriting the previous one.
            FirebaseCrashlytics.getInstance()
                .setCustomKey(Instant.now().toString(), "-- Fin init SAS")
        }
    }

    private fun logFirebaseInit(initStatus: InitializationStatus) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey(Instant.now().toString(), "-- Fin init Google")

    }

    /**
     * Keys for Google custom targeting in showInterstitial and createBannerAd.
     * buildTargetingParams writes the same names as string literals for Smart, so a rename has to
     * be made in both places.
     */
    private val bdvKey = "ldi_bassin"
    private val villKey = "ldi_ville"
    private val departementKey = "ldi_departement"
    private val thematiqueKey = "ldi_motscles"
    private val inseeKey = "ldi_insee"
    private val posKey = "pos"
    private val themeKey = "theme"
    private val posBanner = "carre"
    private val posInterstitial = "interstitiel"

    /**
     * Joins the publisher id, an adjusted bloc1, bloc2, bloc3 and a position into one path. For
     * example, publisherid "/123/", bloc1 "site.fr", bloc2 "news" and bloc3 "article" give
     * "/123/site_android/news/article/carre" for a banner. A null infos or publisher id is
     * interpolated as the text "null".
     */
    private fun buildAdUnitId(infos: DfpDataInfos?, interstitial: Boolean = false): String {
        val dfp = dfpConfig.getDfp()
        val dfpCode = dfp?.publisherid
        var bloc2: String? = infos?.bloc1
        if (bloc2 != null) {
            // replace swaps every ".fr" in the string, not only the ending one, while the check
            // looks only at the ending. A "mm_" prefix instead gains "_appli", so "mm_x" becomes
            // "mm_x_appli"; any other value passes through unchanged.
            bloc2 = if (bloc2.endsWith(".fr")) {
                bloc2.replace(".fr", "_android")
            } else if (bloc2.startsWith("mm_")) {

                bloc2.plus("_appli")
            } else {
                bloc2
            }
        }
        // The position segment is the only part chosen by the caller: "interstitiel" for
        // interstitials and "carre" otherwise.
        return "${dfpCode}${bloc2}/${infos?.bloc2}/${infos?.bloc3}/${if (interstitial) posInterstitial else posBanner}"
    }

    /**
     * True only when ads are switched on, afterVideoView is true, and the session has no
     * subscriber access. Any one failing check gives false.
     */
    fun shouldShowAds(afterVideoView: Boolean): Boolean {
        return if (
            StartupConfig.showAds
            && afterVideoView
            && !SessionManager.hasSubscriberAccess()
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Builds the Smart request from a format id chosen by bloc3 and a page id chosen by the
     * interstitial flag. For example, bloc3 "home" for a banner gives format 1348483 and page
     * 97827. A null infos, or any bloc3 not listed, falls to 1348486.
     */
    private fun buildBannerRequest(
        infos: DfpDataInfos?,
        isInterstitial: Boolean
    ): AdRequest {

        val sasFormatId: Long = when (infos?.bloc3) {
            "article" -> 1348485L
            "home" -> 1348483L
            "topic" -> 1348484L
            else -> 1348486L
        }
        val customTargeting = buildTargetingParams(infos)
        val sasPageId: Long = if (isInterstitial) 97826 else 97827
        val request = AdRequest(
            393568 /* siteId */,
            sasFormatId,
            sasPageId,
            customTargeting
        )
        return request
    }

    /**
     * Builds "key=value;" pairs in a fixed order (ville, departement, insee, bdv, then keywords),
     * skipping null or blank values. Each keyword gets its own pair, so ville "Paris" with motcles
     * ["a","b"] gives "ldi_ville=Paris;ldi_motscles=a;ldi_motscles=b;". A null infos gives an
     * empty string.
     */
    private fun buildTargetingParams(infos: DfpDataInfos?): String {

        var customTarget: String = ""
        if (infos != null) {
            if (!infos.ville.isNullOrBlank()) {
                customTarget += "ldi_ville=${infos.ville};"
            }
            if (!infos.departement.isNullOrBlank()) {
                customTarget += "ldi_departement=${infos.departement};"
            }
            if (!infos.insee.isNullOrBlank()) {
                customTarget += "ldi_insee=${infos.insee};"
            }
            if (!infos.bdv.isNullOrBlank()) {
                customTarget += "ldi_bassin=${infos.bdv};"
            }
            if (!infos.motcles.isNullOrEmpty()) {
                var finalText = ""
                infos.motcles?.forEach() {
                    finalText += "ldi_motscles=$it;"
                }
                customTarget += finalText
            }
        }


        return customTarget
    }

    /**
     * Creates a new manager on each call and keeps no reference to it. loadAd runs in the
     * background, and the listener alone decides whether the ad is shown.
     */
    private fun loadInterstitialManager(context: Context, infos: DfpDataInfos?) {
        val sasInterstitial =
            SASInterstitialManager(context, buildBannerRequest(infos, true))
        sasInterstitial.setInterstitialManagerListener(object : SASInterstitialManager.InterstitialManagerListener {

            override fun onInterstitialAdShown(interstitialView: SASInterstitialManager) {}

            override fun onInterstitialAdLoaded(interstitialView: SASInterstitialManager, adElement: AdElement) {
                // The ad is shown only when isShowable() is true and isAdViewStateEnabled is set;
                // otherwise nothing is shown, with a toast only in DEBUG mode.
                if (interstitialView.isShowable()) {
                    // Checked when the ad finishes loading, not when it is requested. A screen
                    // change reported to updateAdViewState during loading therefore decides
                    // whether the ad appears.
                    if (this@AdManager.isAdViewStateEnabled()) {
                        interstitialView.show()
                        saveInterstitialTimestamp()
                    } else {
                        // With DEBUG off, a blocked interstitial is dropped silently.
                        if (PreferenceStore.getBoolean("DEBUG", false)) {
                            Toast.makeText(
                                context,
                                R.string.intestitial_blocked,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }

            override fun onInterstitialAdClicked(inter: SASInterstitialManager) {
                Log.i("Sample", "Interstitial was clicked.")
            }

            override fun onInterstitialAdDismissed(inter: SASInterstitialManager) {
                Log.i("Sample", "Interstitial was dismissed.")
            }

            override fun onInterstitialAdVideoEvent(inter: SASInterstitialManager, videoEvent: Int) {
                Log.i("Sample", "Video event $videoEvent was triggered on Interstitial.")
            }

            override fun onInterstitialAdFailedToShow(interstitialView: SASInterstitialManager, e: Exception) {}

            override fun onInterstitialAdFailedToLoad(interstitialView: SASInterstitialManager, e: Exception) {}
        })
        // Returns at once; the listener callbacks fire later, possibly after this method has
        // returned.
        sasInterstitial.loadAd() // load interstitial content in background


        // update last displayed timestamp
        saveInterstitialTimestamp()
    }

    /**
     * Returns early when ads are off. It uses Google when the provider is allowed and Smart
     * otherwise, and both branches build the same DfpDataInfos with bdv left null.
     */
    fun showArticleInterstitial(context: Context, caller: ArticleEntity.DfpData?, pageId: String?) {
        if (!StartupConfig.showAds) {
            return
        }
        // Uses isAllowed here, whereas the banner entry points use isEnabled to pick the provider.
        val dfpSource = AdProviderManager.isAllowed(AdProvider.GOOGLE)
        if (dfpSource) {
            val params = DfpDataInfos(
                caller?.bloc1,
                caller?.bloc2,
                caller?.bloc3,
                caller?.bloc4,
                caller?.bloc5,
                caller?.theme,
                caller?.ville,
                caller?.insee,
                caller?.bdc1,
                null, // bdv
                caller?.departement,
                caller?.motcles
            )
            showInterstitial(context, params, pageId)

        } else {
            // ici il faut jouer de l'interstitiel version sas ...
            val params = DfpDataInfos(
                caller?.bloc1,
                caller?.bloc2,
                caller?.bloc3,
                caller?.bloc4,
                caller?.bloc5,
                caller?.theme,
                caller?.ville,
                caller?.insee,
                caller?.bdc1,
                null, // bdv
                caller?.departement,
                caller?.motcles
            )
            loadInterstitialManager(context, params)
        }

    }

    /**
     * Here showAds is checked only on the Smart branch; the Google branch runs whatever the flag
     * is. Unlike the article variant, bdv is copied from the topic data.
     */
    fun showTopicInterstitial(context: Context, caller: TopicEntity.DfpData? , pageId: String?) {
        val dfpSource = AdProviderManager.isAllowed(AdProvider.GOOGLE)
        if (dfpSource) {
            val params = DfpDataInfos(
                caller?.bloc1,
                caller?.bloc2,
                caller?.bloc3,
                caller?.bloc4,
                caller?.bloc5,
                caller?.theme,
                caller?.ville,
                caller?.insee,
                caller?.bdc1,
                caller?.bdv,
                caller?.departement,
                caller?.motcles
            )
            showInterstitial(context, params, pageId)

        } else if (StartupConfig.showAds) {
            // ici il faut jouer de l'interstitiel version sas ...
            val params = DfpDataInfos(
                caller?.bloc1,
                caller?.bloc2,
                caller?.bloc3,
                caller?.bloc4,
                caller?.bloc5,
                caller?.theme,
                caller?.ville,
                caller?.insee,
                caller?.bdc1,
                caller?.bdv,
                caller?.departement,
                caller?.motcles
            )
            loadInterstitialManager(context, params)
        }

    }

    /**
     * Always targets pos=interstitiel and sets the content URL when pageId is given. It adds
     * theme, ville, insee, the bdc1 value, keywords and departement when present, then loads the
     * ad unit built with the interstitial position. Showing happens in the listener once loading
     * ends.
     */
    private fun showInterstitial(context: Context, adUnitInfos: DfpDataInfos, pageId: String?) {
        val adRequestBuilder = PublisherAdRequest.Builder()


        adRequestBuilder.addCustomTargeting(posKey, posInterstitial)
        if (pageId != null) {
            adRequestBuilder.setContentUrl(pageId)
        }
        if (adUnitInfos.theme != null) {
            adRequestBuilder.addCustomTargeting(themeKey, adUnitInfos.theme)
        }

        if (adUnitInfos.ville != null) {
            adRequestBuilder.addCustomTargeting(villKey, adUnitInfos.ville)
        }
        if (adUnitInfos.insee != null) {
            adRequestBuilder.addCustomTargeting(inseeKey, adUnitInfos.insee)
        }

        if (adUnitInfos.bdc1 != null) {
            adRequestBuilder.addCustomTargeting(bdvKey, adUnitInfos.bdc1)
        }
        if (adUnitInfos.motcles != null) {
            // we have one parameter per value
            if (adUnitInfos.motcles.isNotEmpty()) {
                // Passing the list sends every keyword as a value of one key, unlike the Smart
                // string, which repeats the key.
                adRequestBuilder.addCustomTargeting(thematiqueKey, adUnitInfos.motcles)
            } else {
                // fall back to the theme, then to "home"
                if (adUnitInfos.theme?.let { adRequestBuilder.addCustomTargeting(thematiqueKey, it) }
                    == null
                ) {
                    adRequestBuilder.addCustomTargeting(thematiqueKey, "home")
                }
            }
        } else {
            // Same fallback as above for a null keyword list: theme if present, otherwise "home".
            if (adUnitInfos.theme?.let { adRequestBuilder.addCustomTargeting(thematiqueKey, it) }
                == null
            ) {
                adRequestBuilder.addCustomTargeting(thematiqueKey, "home")
            }
        }

        if (adUnitInfos.departement != null) {
            adRequestBuilder.addCustomTargeting(departementKey, adUnitInfos.departement)
        }

        val _adRequest = adRequestBuilder.build()
        val adUnitId = buildAdUnitId(adUnitInfos, true)
        var mInterstitialAd: PublisherInterstitialAd? = null
        val interstitialAd = PublisherInterstitialAd(context)
        interstitialAd.setAdUnitId(adUnitId)
        interstitialAd.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                mInterstitialAd = null
            }

            override fun onAdLoaded() {
                // Read at load completion, as in the Smart listener, so the current screen
                // decides.
                if (AdManager.isAdViewStateEnabled()) {
                    if (PreferenceStore.getBoolean("DEBUG", false)) {
                        // With DEBUG on, a dialog appears first. The ad is shown and the timestamp
                        // saved only after OK is pressed.
                        DialogHelper.showOkDialog(
                            context,
                            "DEBUG",
                            "Affichage Pub",
                            "OK"
                        ) {
                            mInterstitialAd = interstitialAd
                            (context as Activity).let { interstitialAd.show() }
                            saveInterstitialTimestamp()
                        }
                    } else {
                        // Without DEBUG, the ad is shown as soon as it loads and the timestamp is
                        // stored right after.
                        mInterstitialAd = interstitialAd
                        (context as Activity).let { interstitialAd.show() }
                        // update last displayed timestamp
                        saveInterstitialTimestamp()
                    }
                } else {
                    if (PreferenceStore.getBoolean("DEBUG", false)) {
                        DialogHelper.showOkDialog(context, "DEBUG", "Pub bloqué", "Blocage") {}
                    }
                }
            }
        }
        // Asynchronous; the outcome arrives only through the listener above.
        interstitialAd.loadAd(_adRequest)

    }


    /**
     * Google builds a square ad when enabled. Otherwise a Smart banner is added only if ads are
     * switched on, and with neither nothing is added to adLayout.
     */
    fun loadArticleAd(
        context: Context,
        adLayout: ViewGroup,
        dfpData: ArticleEntity.DfpData,
        pageId: String?
    ){
        if (AdProviderManager.isEnabled(AdProvider.GOOGLE)) {
            createArticleSquareAd(
                context,
                adLayout,
                dfpData, pageId
            )
        } else {
            if (StartupConfig.showAds) {
                createArticleBanner(context, adLayout, dfpData)
            }
        }
    }


    /**
     * Always returns a View. When no provider applies, it returns a bare View that is not attached
     * to adLayout, so callers can place it without a null check.
     */
    fun loadTopicAdView(context: Context, adLayout: ViewGroup, dfpData: TopicEntity.DfpData, pageId: String?): View {
        if (AdProviderManager.isEnabled(AdProvider.GOOGLE)) {
            return createTopicSquareAd(
                context,
                adLayout,
                dfpData,
                pageId,
            )
        } else {
            return if (StartupConfig.showAds) {
                createTopicBanner(context, adLayout, dfpData)
            } else {
                View(context)
            }
        }
    }

    /**
     * Unlike createBannerView, this adds the new view without removing existing children, so
     * repeated calls stack ads in adLayout. A null infos yields only pos and content URL
     * targeting, with no keyword fallback.
     */
    fun createBannerAd(context: Context, adLayout: ViewGroup, adUnitInfos: DfpDataInfos?, pageId: String?): PublisherAdView {
        val adRequestBuilder = PublisherAdRequest.Builder()


        adRequestBuilder.addCustomTargeting(posKey, posBanner)
        if (pageId != null) {
            adRequestBuilder.setContentUrl(pageId)
        }
        if (adUnitInfos != null) {

            if (adUnitInfos.theme != null) {
                adRequestBuilder.addCustomTargeting(themeKey, adUnitInfos.theme)
            }

            if (adUnitInfos.ville != null) {
                adRequestBuilder.addCustomTargeting(villKey, adUnitInfos.ville)
            }
            if (adUnitInfos.insee != null) {
                adRequestBuilder.addCustomTargeting(inseeKey, adUnitInfos.insee)
            }

            if (adUnitInfos.bdc1 != null) {
                adRequestBuilder.addCustomTargeting(bdvKey, adUnitInfos.bdc1)
            }
            if (adUnitInfos.motcles != null) {
                // we have one parameter per value
                if (adUnitInfos.motcles.isNotEmpty()) {
                    adRequestBuilder.addCustomTargeting(thematiqueKey, adUnitInfos.motcles)
                } else {
                    // fall back to the theme, then to "home"
                    if (adUnitInfos.theme?.let { adRequestBuilder.addCustomTargeting(thematiqueKey, it) }
                        == null
                    ) {
                        adRequestBuilder.addCustomTargeting(thematiqueKey, "home")
                    }
                }
            } else {
                if (adUnitInfos.theme?.let { adRequestBuilder.addCustomTargeting(thematiqueKey, it) }
                    == null
                ) {
                    adRequestBuilder.addCustomTargeting(thematiqueKey, "home")
                }
            }

            if (adUnitInfos.departement != null) {
                adRequestBuilder.addCustomTargeting(departementKey, adUnitInfos.departement)
            }
        }

        val _adRequest = adRequestBuilder.build()
        val sasBanner = PublisherAdView(context).apply {
            // Several sizes are offered so the server can fill with any of them; the view takes
            // the size of the creative served.
            setAdSizes(
                AdSize.MEDIUM_RECTANGLE,
                AdSize.BANNER,
                AdSize.LARGE_BANNER,
                AdSize.FULL_BANNER
            )

            // Add Ad Unit Id
            setAdUnitId(buildAdUnitId(adUnitInfos))
        }
        // Attached before loading so the view is in the hierarchy when the creative arrives.
        adLayout.addView(sasBanner)
        sasBanner.loadAd(_adRequest)
        // Set after loadAd and every callback is empty, so load results are not observed.
        sasBanner.setAdListener(object : AdListener() {

            override fun onAdClosed() {}

            override fun onAdFailedToLoad(error: Int) {}

            override fun onAdImpression() {}

            override fun onAdLoaded() {}

            override fun onAdOpened() {}

            override fun onAdClicked() {}
        })
        return sasBanner
    }

    /**
     * Compares the stored time plus the delay with now. For example, stored 1000 s and a delay of
     * 5 give 1000 + 300 - now, so at now = 1300 the result is 0 and the method returns true. On
     * true it stores now, so a second call within 300 s returns false. With nothing stored, it
     * stores now and returns false unless the delay is zero or less.
     */
    private fun shouldShowInterstitial(): Boolean {
        val lastInterstitalTimeStamp: Double =
            PreferenceStore.getDouble(KEY_INTERSTITIAL_TIMESTAMP) ?: saveInterstitialTimestamp()
        // Falls back to 5 minutes when there is no configuration or no delay value; the delay is
        // multiplied by 60 because timestamps are in seconds.
        val interstitialDelayMinutes = dfpConfig.getDfp()?.interstitialDelayMinutes ?: 5.0
        val timeToDisplay =
            lastInterstitalTimeStamp + interstitialDelayMinutes * 60 - Instant.now().epochSecond
        val should: Boolean = timeToDisplay <= 0
        if (should) {
            saveInterstitialTimestamp()
        }
        return should
    }
    // saved timestamp
    private fun saveInterstitialTimestamp(): Double {
        val lastInterstitialTimestamp = Instant.now().epochSecond.toDouble()
        PreferenceStore.putDouble(KEY_INTERSTITIAL_TIMESTAMP, lastInterstitialTimestamp)
        return lastInterstitialTimestamp
    }

    private val KEY_INTERSTITIAL_TIMESTAMP = "lastInterstitalTimeStamp"

    /**
     * Subscribers short-circuit the check, so shouldShowInterstitial is not called for them and
     * their stored timestamp is left unchanged.
     */
    fun canShowInterstitial(): Boolean {
        return (
                !(SessionManager.hasSubscriberAccess())
                        && this.shouldShowInterstitial()
                )
    }

    /**
     * Builds a Smart banner for an article, with bdv left null as in every article path.
     */
    fun createArticleBanner(
        context: Context,
        adLayout: ViewGroup,
        dfpData: ArticleEntity.DfpData
    ): SASBannerView {
        val dfpInfos = DfpDataInfos(
            dfpData.bloc1,
            dfpData.bloc2,
            dfpData.bloc3,
            dfpData.bloc4,
            dfpData.bloc5,
            dfpData.theme,
            dfpData.ville,
            dfpData.insee,
            dfpData.bdc1,
            null,
            dfpData.departement,
            dfpData.motcles
        )
        return createBannerView(context, adLayout, dfpInfos)
    }

    /**
     * Google counterpart of createArticleBanner, passing pageId on as the content URL.
     */
    private fun createArticleSquareAd(
        context: Context,
        params: ViewGroup,
        dfpData: ArticleEntity.DfpData,
        pageId: String?
    ): PublisherAdView {
        val dfpInfos = DfpDataInfos(
            dfpData.bloc1,
            dfpData.bloc2,
            dfpData.bloc3,
            dfpData.bloc4,
            dfpData.bloc5,
            dfpData.theme,
            dfpData.ville,
            dfpData.insee,
            dfpData.bdc1,
            null,
            dfpData.departement,
            dfpData.motcles
        )
        return createBannerAd(context, params, dfpInfos, pageId)
    }


    /**
     * A null dfpData gives a banner with empty targeting and the default format id, since bloc3 is
     * then null.
     */
    fun createTopicBanner(
        context: Context,
        adLayout: ViewGroup,
        dfpData: TopicEntity.DfpData?
    ): SASBannerView {
        return if (dfpData == null) {
            createBannerView(context, adLayout, null)
        } else {
            val dfpInfos = DfpDataInfos(
                dfpData.bloc1,
                dfpData.bloc2,
                dfpData.bloc3,
                dfpData.bloc4,
                dfpData.bloc5,
                dfpData.theme,
                dfpData.ville,
                dfpData.insee,
                dfpData.bdc1,
                dfpData.bdv,
                dfpData.departement,
                dfpData.motcles
            )
            createBannerView(context, adLayout, dfpInfos)
        }

    }

    /**
     * A null dfpData goes to createBannerAd with null infos, so only the pos and content URL
     * targeting apply.
     */
    fun createTopicSquareAd(
        context: Context,
        adLayout: ViewGroup,
        dfpData: TopicEntity.DfpData?,
        pageId: String?
    ): PublisherAdView {

        return if (dfpData == null) {
            createBannerAd(context, adLayout, null, pageId)
        } else {
            val dfpInfos = DfpDataInfos(
                dfpData.bloc1,
                dfpData.bloc2,
                dfpData.bloc3,
                dfpData.bloc4,
                dfpData.bloc5,
                dfpData.theme,
                dfpData.ville,
                dfpData.insee,
                dfpData.bdc1,
                dfpData.bdv,
                dfpData.departement,
                dfpData.motcles
            )
            createBannerAd(context, adLayout, dfpInfos, pageId)
        }

    }



    /**
     * Keeps one banner per layout by clearing any children and inserting the new banner at index
     * 0. It loads the request and then sets the parallax top margin to the theme's action bar
     * height in pixels, or 0 when the theme does not define it.
     */
    private fun createBannerView(
        context: Context, adLayout: ViewGroup, infos: DfpDataInfos?
    ): SASBannerView {

        val banner = SASBannerView(context)

        val request =
            buildBannerRequest(infos, false)
        banner.apply {
            setBannerListener(bannerListener)
        }
        if (adLayout.childCount>0){
            // only one banner, remove the current one
            adLayout.removeAllViews()
        }
        adLayout.addView(banner, 0)
        banner.loadAd(request)
        // change top margin according to toolbar height
        val tv = TypedValue()
        val actionBarHeight =
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // Converts the complex dimension from the theme into pixels for the current
                // display metrics.
                TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            } else {
                0
            }
        banner.setParallaxMarginTop(actionBarHeight)
        return banner
    }


    /**
     * Defaults to false, so interstitials stay blocked until updateAdViewState has marked an
     * allowed screen.
     */
    public fun isAdViewStateEnabled(): Boolean {
        return PreferenceStore.getBoolean("SHOW_AD_VIEW_STATE", false)
    }

    /**
     * Only names containing "Fragment" or "Activity" update the flag, which is true only for an
     * exact match in the list. For example, "HomeFragment" sets true, "SettingsActivity" sets
     * false, and "dialog" returns early and leaves the previous value.
     */
    fun updateAdViewState(viewName: String) {
        var activities = arrayOf("MainActivity", "HomeFragment", "ArticleActivity", "five", "six")


        var isEnable = false
        if (viewName.contains("Fragment") || viewName.contains("Activity")) {
            for (activity in activities) {
                if (activity == viewName) {
                    isEnable = true
                    break
                }
            }
        } else {
            return

        }
        if (isEnable) {
            PreferenceStore.putBoolean("SHOW_AD_VIEW_STATE", true)
        } else {
            PreferenceStore.putBoolean("SHOW_AD_VIEW_STATE", false)
        }
    }

}
