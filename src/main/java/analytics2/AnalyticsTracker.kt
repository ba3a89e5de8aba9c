/*
 * Lists the analytics hooks every tracking backend must implement, from SDK start-up and consent
 * to user login state, content reads, paywall and purchase steps, and newsletter opt-ins.
 * AdjustTracker and BatchTracker implement the whole list and leave empty the hooks their SDK
 * doesn't use, so one call can go to any backend without checking which ones react.
 */
package analytics2

import android.content.Context
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.models.PLYPlan

interface AnalyticsTracker {
    /**
     * Meant to run before the tracking methods, since this is where each backend starts its SDK.
     */
    fun initialize(context: Context)
    fun trackPaymentInfoView()
    fun onSessionPaused()
    fun identifyUser(user: UserEntity)
    fun trackPaywallDisplay()
    fun onUserLogin(user: UserEntity)
    fun onUserLogout()
    fun trackRegistration()
    fun trackTaggedEvent(category: String?, action: String?, label: String?, event: String?, value: String?)
    fun trackArticleRead(article: ArticleEntity, isScrollData: Boolean)
    /**
     * Takes no consent value; each implementation reads consent state itself or ignores it.
     */
    fun setTrackingEnabled()
    fun trackHomeView()
    fun trackPaywallView()
    fun setUserTopics(topic: Map<String, Any>)
    fun trackPurchaseStart(plan: PLYPlan, cartId: String)
    fun trackPurchase(plan: PLYPlan, cartId: String)
    fun trackPlanView(plan: PLYPlan, cartId: String)
    fun addNewsletterOptIn(optin: NewsletterOptInEntity)
    fun removeNewsletterOptIn(optin: NewsletterOptInEntity)
    fun trackScreen(screenName: String?)

}
