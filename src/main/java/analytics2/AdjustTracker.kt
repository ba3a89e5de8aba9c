/*
 * Sends a chosen subset of app analytics to the Adjust SDK. initialize builds the SDK config and
 * starts it, a few tracking methods fire fixed event tokens, and the rest do nothing.
 * setTrackingEnabled switches the SDK on or off from the shared TrackingConsent state.
 * AdjustLifecycleCallbacks forwards activity resume and pause to Adjust, but only once it is
 * registered with an Application.
 */
package analytics2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import consent.TrackingConsent
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.models.PLYPlan

class AdjustTracker : AnalyticsTracker {
    override fun initialize(context: Context) {
        // The environment is fixed to production; nothing here switches to a sandbox environment.
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(context,"ADJUST_APP_TOKEN_PLACEHOLDER", environment)
        config.setLogLevel(LogLevel.VERBOSE)
        Adjust.onCreate(config)
    }

    override fun trackPaymentInfoView() {
        // Rien
    }

    override fun onSessionPaused() {
        // Rien
    }

    override fun identifyUser(user: UserEntity) {
        // Rien
    }

    override fun trackPaywallDisplay() {
        // Rien
    }

    override fun onUserLogin(user: UserEntity) {
        // Rien
    }

    override fun onUserLogout() {
        // Rien
    }

    override fun trackRegistration() {
        // One fixed token per registration, with no user data attached.
        Adjust.trackEvent(AdjustEvent("83hb8l"))
    }

    /**
     * All five arguments are ignored, so every tagged event reaches Adjust as the same event and
     * categories or actions can't be told apart there.
     */
    override fun trackTaggedEvent(
        category: String?,
        action: String?,
        label: String?,
        event: String?,
        value: String?) {
        Adjust.trackEvent(AdjustEvent("lsum65"))
    }

    /**
     * isScrollData is ignored; only the free flag matters, choosing between two tokens.
     */
    override fun trackArticleRead(article: ArticleEntity, isScrollData: Boolean) {
        val adjustEventId = if (article.free) {
            // Event Article Gratuit
            "72sjlr"
        } else {
            // Event Article Premium
            "pro4ch"
        }
        Adjust.trackEvent(AdjustEvent(adjustEventId))
    }

    override fun setTrackingEnabled() {
        // Consent is read at call time only, so this must be called again after the user changes
        // consent; Adjust keeps whatever state was set last.
        if(TrackingConsent.isTrackingAllowed()) {
            Adjust.setEnabled(true)
        } else {
            Adjust.setEnabled(false)
        }
    }

    override fun trackHomeView() {
        //do nothing
    }

    override fun trackPaywallView() {
        Adjust.trackEvent(AdjustEvent("g4xaet"))
    }

    override fun setUserTopics(topic: Map<String, Any>) {
        //do nothing
    }

    override fun trackPurchaseStart(plan: PLYPlan, cartId: String) {
        //do nothing
    }

    /**
     * Every completed purchase sends the same token, whatever the plan or cart.
     */
    override fun trackPurchase(plan : PLYPlan, cartId: String) {
        Adjust.trackEvent(AdjustEvent("kaxkh3"))
    }

    override fun trackPlanView(plan: PLYPlan, cartId: String) {
        // The plan name is lowercased before the check, so "Offre Digital" becomes "offre
        // digital", matches and sends the first token. A plan such as "Papier", or a null name
        // (null == true is false), sends the second.
        val adjustEventId = if (plan.name?.lowercase()?.contains("digital") == true) {
            // Event souscription digitale
            "rxvwgt"
        } else {
            "vybj39"
        }
        //fire event
        Adjust.trackEvent(AdjustEvent(adjustEventId))
    }

    override fun addNewsletterOptIn(optin: NewsletterOptInEntity) {
        // rien
    }

    override fun removeNewsletterOptIn(optin: NewsletterOptInEntity) {
        // rien
    }

    override fun trackScreen(screenName: String?) {
        // rien
    }

    /**
     * Only resume and pause reach Adjust, which uses them to bound sessions; the other callbacks
     * are no-ops.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            //do nothing
        }

        override fun onActivityStarted(activity: Activity) {
            //do nothing
        }

        override fun onActivityStopped(activity: Activity) {
            //do nothing
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            //do nothing
        }

        override fun onActivityDestroyed(activity: Activity) {
            //do nothing
        }
    }
}
