/*
 * Implements AnalyticsTracker by building key/value maps and passing each one, with an event name,
 * to pa.send through sendEvent. initialize must run before any other call, because pa is lateinit
 * and any earlier access throws UninitializedPropertyAccessException. Page-style calls go through
 * trackPageDisplay, which rewrites some values, adds a visitor type from SessionManager and
 * SubscriptionManager, merges user properties and then appends baseData. Purchase calls build
 * product maps that add a sandbox suffix to ids and derive product_category5 from productCategory.
 * setTrackingEnabled reads consent state and sets the opt status, exclusions and sensitive keys on
 * pa.
 */
package analytics2

import android.content.Context
import android.util.Log
import app.helpers.SubscriptionManager
import app.helpers.formatIsoDate
import app.startup.PresenterLocator
import consent.ConsentManager
import consent.ConsentType
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.models.PLYPlan
import presentation.user.PreferencesRepository
import session.SessionManager
import theme.ThemeMode
import topic.NavigationTag
import tracking.ActivityLauncher
import tracking.Configuration
import tracking.Event

class PianoAnalyticsTracker : AnalyticsTracker {

    /**
     * Assigned only in initialize; every tracking method dereferences it, so calling any of them
     * first throws.
     */
    private lateinit var pa: ActivityLauncher

    /**
     * Lazy, so PresenterLocator is read on the first baseData call rather than when the tracker is
     * constructed.
     */
    private val settings by lazy {
        PresenterLocator.userCustomizationPresenter
    }

    override fun initialize(context: Context) {
        // The application context is taken from the argument, so the caller may pass any Context.
        pa = ActivityLauncher.getInstance(context.applicationContext)
        pa.start(
            Configuration.Builder()
                .setDomain("logc1.xiti.com")
                .setSite(0) // Piano site id
                .setEnableCookies(false)
                .build()
        )
    }

    override fun onSessionPaused() {
    }

    override fun trackPaymentInfoView() {
        val config = mapOf(
            "site_level2" to "Abonnement",
            "page_chapter1" to "abonnement",
            "page_chapter2" to "tunnel_abonnement",
            "page_chapter3" to "process_abonnement",
            "page" to "info_paiement",
        )
        // Goes through trackPageDisplay rather than sendEvent, so visitor type, user properties
        // and base data are added to this fixed map.
        trackPageDisplay(config)
    }

    override fun trackRegistration() {
    }

    override fun identifyUser(user: UserEntity) {
        // Same call as onUserLogin; onUserLogout undoes it with pa.clear().
        pa.identify(user.id, user.categoryAnalytics)
    }

    override fun onUserLogin(user: UserEntity) {
        pa.identify(user.id, user.categoryAnalytics)
    }

    override fun onUserLogout() {
        pa.clear()
    }

    override fun trackHomeView() {
    }

    override fun setUserTopics(topic: Map<String, Any>) {
        // The topic map is sent straight away as a page display, not stored for later events.
        trackPageDisplay(topic)
    }

    override fun setTrackingEnabled() {
        val enabled = ConsentManager.instance.isEnabled(ConsentType.ATINTERNET)
        // With consent the status becomes "optin" and the early return skips the exclusion and
        // sensitive-key setup below entirely.
        if (enabled) {
            pa.setOptStatus("optin")
            return
        }

        pa.setOptStatus("exempt")

        // Key names handed to setSensitiveKeys; "funnel_*" is a wildcard pattern covering every
        // funnel_ key that trackTaggedEvent builds.
        val sensibleFields = listOf(
            "src_campaign",
            "src_medium",
            "src_date_push",
            "vr_id_abonne_parent",
            "vr_id_payeur",
            "a:s:tags_array",
            "n:art_ranking",
            "equipe_auteur",
            "page_url",
            "paywall_type",
            "src_date_operation",
            "src_message",
            "src_operation",
            "src_dispositif",
            "src_date_action",
            "src_objectif",
            "context",
            "stc/device",
            "site_level2",
            "page_chapter1",
            "page_chapter2",
            "page_chapter3",
            "page",
            "plateforme_lecture",
            "gratuit_payant",
            "version_application",
            "sous_topic",
            "format",
            "id-contenu",
            "date-publi",
            "source_prod",
            "topic",
            "famille",
            "ville",
            "departement_1",
            "bassin_de_vie",
            "app_mode_affichage",
            "id_visiteur_cust",
            "vr_typevisiteur",
            "vr_id_netful",
            "vr_id_payeur",
            "vr_id_publicitaire",
            "vr_id_abonne_parent",
            "vr_ok_geoloc",
            "user_category",
            "user_id",
            "product_category1",
            "product_category2",
            "product_category3",
            "product_category4",
            "product_category5",
            "product_category6",
            "transaction_id",
            "payment_mode",
            "product_id",
            "transaction_status",
            "funnel_*",
            "exempt",
            "customMode",
            "product_quantity",
            "product_pricetaxincluded",
        )

        // Event name patterns, each ending in ".*", passed as the first argument of
        // setCollectionExclusions; page.display, funnel.entry and paywall.display sent by this
        // class all match one of them.
        val sensibleEvents = listOf(
            "cart.*",
            "product.*",
            "transaction.*",
            "offsite_confirmation.*",
            "payment_mode.*",
            "funnel.*",
            "paywall.*",
            "page.*",
            "click.*",
            "selfpromotion.*",
        )

        pa.setCollectionExclusions(sensibleEvents.toTypedArray(), arrayOf("exempt", "customMode"))
        pa.setSensitiveKeys(sensibleFields.toTypedArray())
    }

    override fun trackTaggedEvent(
        positionPage: String?,
        positionScreen: String?,
        pointEntree: String?,
        declencheur: String?,
        message: String?
    ) {
        // Starts from four fixed funnel keys and adds one key per non-null argument; for example
        // declencheur "bouton" with all others null sends five keys.
        var data: MutableMap<String, Any> = mutableMapOf(
            "funnel_editeur" to "ddm",
            "funnel_campagne" to "apps",
            "funnel_source" to "edito",
            "funnel_environnement" to "application"
        )
        if (declencheur != null) {
            data["funnel_declencheur"] = declencheur
        }
        if (positionPage != null) {
            data["funnel_contexte"] = positionPage
        }
        if (positionScreen != null) {
            data["funnel_position"] = positionScreen
        }

        if (pointEntree != null) {
            data["funnel_point_entree"] = pointEntree
        }

        sendFunnelEntry(data)
    }

    /**
     * Order of merges decides which value wins: user properties are the base, customData overrides
     * them, and baseData overrides both, because the right side of Map plus wins on duplicate
     * keys.
     */
    private fun trackPageDisplay(data: Map<String, Any?>) {
        var customData = data.mapValues {
            // Only values exactly equal to "payant-bloqué" are rewritten, and only while the
            // session has subscriber access.
            if (it.value == "payant-bloqué" && SessionManager.instance.hasSubscriberAccess()) {
                "payant-lu"
            } else {
                it.value
            }
        }

        val sessionManager = SessionManager.instance
        // Logged-in users get no vr_typevisiteur here whether or not they subscribe.
        if (!sessionManager.hasSubscriberAccess() && !sessionManager.isLoggedIn()) {
            customData = customData + ("vr_typevisiteur" to "guest")
        } else if (sessionManager.hasSubscriberAccess() && !sessionManager.isLoggedIn()) {
            val plan = SubscriptionManager.instance.currentPlan
            // The plan string is the one stored by trackPurchaseStart; "digital" is checked first,
            // so a plan containing both "digital" and "premium" yields "digital-nonreconcilie",
            // and a null plan yields "nonreconcilie".
            if (plan?.contains("digital") == true) {
                customData = customData + ("vr_typevisiteur" to "digital-nonreconcilie")
            } else if (plan?.contains("premium") == true) {
                customData = customData + ("vr_typevisiteur" to "premium-nonreconcilie")
            } else {
                customData = customData + ("vr_typevisiteur" to "nonreconcilie")
            }
        }

        sessionManager.getUserProperties()?.let {
            customData = it+customData
        }

        sendEvent("page.display", customData + baseData())
    }

    override fun trackArticleRead(article: ArticleEntity, fromNotification: Boolean) {
        // Without a notification the article's own map is sent unchanged through trackPageDisplay.
        val baseData = article.analyticsData.orEmpty()
        val analyticsData = if (fromNotification) {
            val free = if (article.free) "Gratuit" else "Payant"
            val geo = article.dfp?.departement.orEmpty()
            val contenu = article.analyticsData["page_chapter3"] ?: ""
            val timestamp = article.creationDate.formatIsoDate()
            val source = "Push"
            // An article with no topics is sent with an empty src_topic.
            baseData +
                    ("src_campaign" to "Push-edito") +
                    ("src_medium" to source) +
                    ("src_gratuit_payant" to free) +
                    ("src_topic" to article.topics.firstOrNull()?.name.orEmpty()) +
                    ("src_geo_dpt" to geo) +
                    ("src_contenu" to contenu) +
                    ("src_date_push" to timestamp)
        } else {
            baseData
        }
        trackPageDisplay(analyticsData)
    }

    //region Private Methods -----------------------------------------------------------------------

    private fun baseData(): Map<String, Any> {
        // Any ThemeMode other than AUTO and DARK is reported as "mode-clair".
        val darkMode = when (appSettings.themeMode) {
            ThemeMode.AUTO -> "mode-auto"
            ThemeMode.DARK -> "dark-mode"
            else -> "mode-clair"
        }

        return mapOf<String, Any>()+
                ("plateforme_lecture" to "application-mobile")+
                ("version_application" to "6.6.10-4 - 6061004")+
                ("app_mode_affichage" to darkMode)
    }

    /**
     * Checks run in order, so "digitalplus" wins over "premium"; for example "x.premium.monthly"
     * gives "Premium", and an id matching nothing gives "unknown".
     */
    private fun productCategory(productId: String): String =
        when {
            productId.contains("digitalplus") -> {
                "Digital+"
            }

            productId.contains("premium") ||
                    productId.contains("com.midilibre.midilibre.subscription") ||
                    productId.contains("com.midilibre.lindependant.subscription") -> {
                "Premium"
            }

            productId.contains("integral") -> {
                "Integral"
            }

            else -> {
                "unknown"
            }
        }

    private fun sendEvent(event: String, data: Map<String, Any?>) {
        // Logs the full payload at verbose level before sending, including any user identifiers in
        // it.
        Log.v("LOG+++LOG", " PIANO event : $event data: $data")
        pa.send(Event(event, data))
    }

    //endregion ------------------------------------------------------------------------------------

    private val appSettings: PreferencesRepository
        get() = settings

    /**
     * Bypasses trackPageDisplay, so no visitor type or base data is added.
     */
    fun sendCustomEvent(event: String, data: Map<String, Any>) {
        sendEvent(event, data)
    }

    fun sendFunnelEntry(data: Map<String, Any>) {
        sendEvent("funnel.entry", data)
    }

    override fun trackPurchase(plan: PLYPlan, cartId: String) {
        // When environment equals "SANDBOX" the suffix is appended, so orderId "A1" becomes
        // transaction_id "A1_sandboxReceipt" while cart_id stays "A1".
        val data = mutableMapOf(
            "cart_id" to SubscriptionManager.instance.orderId,
            "transaction_id" to SubscriptionManager.instance.orderId+"${if (SubscriptionManager.instance.environment == "SANDBOX") "_sandboxReceipt" else ""}",
            "product_pricetaxincluded" to plan.amount(),
            "product_quantity" to 1,
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
            "product_category6" to plan.localizedPeriod()
        )
        // product_id is present only when vendorId is non-null, with the same sandbox suffix as
        // transaction_id.
        plan.vendorId?.let {
            data.put("product_id", it+"${if (SubscriptionManager.instance.environment == "SANDBOX") "_sandboxReceipt" else ""}")
        }

        // product_category5 is added only when productId is non-null; otherwise the map is sent
        // without it.
        sendEvent("transaction.confirmation",
            plan.productId?.let { productId ->
                data+("product_category5" to productCategory(productId))
            } ?: data
        )
    }

    override fun trackPurchaseStart(plan: PLYPlan, cartId: String) {
        // Stores the plan so that later trackPageDisplay calls can derive vr_typevisiteur from it;
        // this must precede the event for the stored value to be current.
        SubscriptionManager.instance.setCurrentPlan(plan.store_product_id)
        // Unlike trackPurchase, adds cart_nbdistinctproduct and a fixed payment_mode and omits
        // product_category6.
        val data = mutableMapOf(
            "cart_id" to SubscriptionManager.instance.orderId,
            "product_pricetaxincluded" to plan.amount(),
            "product_quantity" to 1,
            "cart_nbdistinctproduct" to 1,
            "payment_mode" to "Prélèvement CB",
            "transaction_id" to SubscriptionManager.instance.orderId+"${if (SubscriptionManager.instance.environment == "SANDBOX") "_sandboxReceipt" else ""}",
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
        )
        plan.vendorId?.let {
            data.put("product_id", it+"${if (SubscriptionManager.instance.environment == "SANDBOX") "_sandboxReceipt" else ""}")
        }

        sendEvent("product.purchased",
            plan.productId?.let { productId ->
                data + ("product_category5" to productCategory(productId))
            } ?: data
        )
    }

    override fun trackPlanView(plan: PLYPlan, cartId: String) {
        // Carries no transaction_id, unlike the purchase events, and is sent as
        // product.add_to_cart.
        val data = mutableMapOf(
            "cart_id" to SubscriptionManager.instance.orderId,
            "product_pricetaxincluded" to plan.amount(),
            "product_quantity" to 1,
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
            "product_category6" to plan.localizedPeriod(),
        )
        plan.vendorId?.let {
            data.put("product_id", it+"${if (SubscriptionManager.instance.environment == "SANDBOX") "_sandboxReceipt" else ""}")
        }

        sendEvent(
            "product.add_to_cart",
            plan.productId?.let { productId ->
                data+("product_category5" to  productCategory(productId))
            } ?: data
        )
    }

    override fun trackScreen(screenName: String?) {
        // Fixed chapter values for the subscription offers screen, shared by both branches below.
        val data = mapOf(
            "site_level2" to "Abonnement",
            "page_chapter1" to "abonnement",
            "page_chapter2" to "tunnel_abonnement",
            "page_chapter3" to "offres",
        )
        // A non-null screen name becomes the "page" value; otherwise no "page" key is sent.
        screenName?.let {
            trackPageDisplay(data+("page" to it))
        } ?: run {
            trackPageDisplay(data)
        }
    }

    override fun addNewsletterOptIn(optin: NewsletterOptInEntity) {

    }

    override fun removeNewsletterOptIn(optin: NewsletterOptInEntity) {

    }

    override fun trackPaywallView() {

    }

    override fun trackPaywallDisplay() {
        // Sent directly, so it carries only paywall_type, without visitor type or base data.
        sendEvent(
            "paywall.display",
            mapOf(
                "paywall_type" to "In_App"
            )
        )
    }

    fun resolveTopicPage(topicId: String?): String {
        // The MY_CITY tag is tested first, so an id containing both it and ":home" maps to
        // "topic_ma_ville"; a null id maps to "home".
        return if (topicId?.contains(NavigationTag.MY_CITY.tag) == true) {
            "topic_ma_ville"
        } else if (topicId == null || topicId.contains(":home")) {
            "home"
        } else {
            "topic_thema"
        }
    }
}
