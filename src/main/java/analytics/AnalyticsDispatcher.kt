/*
 * Fans app analytics events out to a fixed list of three trackers held by this singleton. Each
 * public method forwards its arguments to one tracker method on every entry, in list order: Piano,
 * then Batch, then Adjust. trackEvent and trackUserProperties are the exceptions, since they reach
 * only PianoAnalyticsTracker entries. No call is wrapped in try, so a tracker that throws stops
 * delivery to the trackers after it.
 */
package analytics

import android.content.Context
import analytics2.AdjustTracker
import analytics2.AnalyticsTracker
import analytics2.BatchTracker
import analytics2.PianoAnalyticsTracker
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.models.PLYPlan

object AnalyticsDispatcher {

    /**
     * Returns the object itself, so instance and AnalyticsDispatcher name the same singleton.
     */
    val instance: AnalyticsDispatcher
        get() = this

    // Registered analytics trackers
    private var providers: List<AnalyticsTracker> = listOf(
        PianoAnalyticsTracker(),
        BatchTracker(),
        AdjustTracker()
    )

    /**
     * Hands the same Context to each tracker; nothing here checks that this ran before the other
     * dispatch methods are called.
     */
    fun initialize(context: Context) {
        providers.forEach {
            it.initialize(context)
        }
    }

    /**
     * A null screen name is passed through unchanged, so each tracker decides how to handle it.
     */
    fun trackScreen(screenName: String?) {
        providers.forEach {
            it.trackScreen(screenName)
        }
    }

    fun onUserLogin(user: UserEntity) {
        providers.forEach { it.onUserLogin(user) }

    }
    fun onUserLogout(){
        providers.forEach { it.onUserLogout() }
    }

    fun onArticleView(entity: ArticleEntity, premium: Boolean){
        providers.forEach { it.trackArticleRead(entity, premium) }
    }

    fun onPurchaseCompleted(plan:  PLYPlan, cartId: String){
        providers.forEach { it.trackPurchase(plan, cartId) }
    }

    fun trackHomeView(){
        providers.forEach {
            it.trackHomeView()
        }
    }

    /**
     * The five values go to trackTaggedEvent by position, so callers must keep the order C1, C2,
     * C3, click, value; any of them may be null.
     */
    fun trackSubscriptionInfo(C1:String?, C2: String?, C3:String?, click:String?, value:String?){
        providers.forEach {
            it.trackTaggedEvent(C1, C2, C3, click, value)
        }
    }

    fun trackPaymentInfoView() {
        providers.forEach {
            it.trackPaymentInfoView()
        }
    }

    /**
     * Only PianoAnalyticsTracker entries pass filterIsInstance, which is one tracker with the
     * current list, so Batch and Adjust never receive custom events.
     */
    fun trackEvent(event: String, data: Map<String, Any>) {
         providers.filterIsInstance<PianoAnalyticsTracker>().forEach {
            it.sendCustomEvent(event, data)
        }
    }

    /**
     * Uses the same Piano-only filter as trackEvent and sends the map to sendFunnelEntry.
     */
    fun trackUserProperties(data: Map<String, Any>) {
        providers.filterIsInstance<PianoAnalyticsTracker>().forEach {
            it.sendFunnelEntry(data)
        }
    }


    /**
     * Plan selection maps to trackPlanView, onProductPurchased maps to trackPurchaseStart, and
     * onPurchaseCompleted maps to trackPurchase, all with the same plan and cartId.
     */
    fun onPlanSelected(plan: PLYPlan, cartId: String) {
        providers.forEach {
            it.trackPlanView(plan, cartId)
        }
    }

    fun onProductPurchased(plan: PLYPlan, cartId: String) {
        providers.forEach {
            it.trackPurchaseStart(plan, cartId)
        }
    }

    fun onAppBackground(){
        providers.forEach{
            it.trackPaywallDisplay()
        }
    }

    fun onAppForeground(){
        providers.forEach{
            it.trackPaywallView()
        }
    }

    fun onUserChanged(user: UserEntity) {
        providers.forEach{
            it.identifyUser(user)
        }
    }

    fun onSessionStart(){
        providers.forEach{
            it.trackRegistration()
        }
    }

    fun onTopicUpdated(topicData: Map<String, Any>) {
        providers.forEach {
            it.setUserTopics(topicData)
        }
    }

    fun onConsentChanged(){
        providers.forEach{
            it.setTrackingEnabled()
        }
    }

    /**
     * This forwards onSessionPaused and is separate from onUserLogout, which forwards the
     * trackers' onUserLogout.
     */
    fun onLogout(){
        providers.forEach{
            it.onSessionPaused()
        }
    }

    fun onNewsletterOptIn(optin: NewsletterOptInEntity){
        providers.forEach{
            it.addNewsletterOptIn(optin)
        }
    }

    fun onNewsletterOptOut(optin: NewsletterOptInEntity){
        providers.forEach{
            it.removeNewsletterOptIn(optin)
        }
    }
}
