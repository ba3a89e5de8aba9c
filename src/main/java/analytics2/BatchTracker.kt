/*
 * Mirrors user state into the Batch push SDK as user attributes and tags, and sends two custom
 * events. initialize sets the API key and notification look, records two push opt-in flags and
 * passes the Batch installation ID to Purchasely. Login and identify write the same three
 * attributes, and logout resets two of them. Each editor chain ends in save(), which commits the
 * edits.
 */
package analytics2

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.batch.android.Config
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.ext.Attribute
import io.purchasely.ext.Purchasely
import io.purchasely.models.PLYPlan

class BatchTracker : AnalyticsTracker {
    override fun initialize(context: Context) {
        Batch.setConfig(Config("BATCH_API_KEY_PLACEHOLDER"))
        Batch.Push.setSmallIconResourceId(R.drawable.ic_notif)
        Batch.Push.setNotificationsColor(ContextCompat.getColor(context, R.color.primary))

        // The system notification setting is only recorded on API 26 and above; on older devices
        // V2_push_optin isn't written here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationsEnabled = NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
            Batch.User.editor().setAttribute("V2_push_optin", notificationsEnabled).save()
        }
        // This is Batch's own opt-out flag, separate from the system notification setting above,
        // so it is kept under its own attribute.
        val isOptIn = !Batch.isOptedOut(context)
        Batch.User.editor().setAttribute( "V2_push_optin_app", isOptIn).save()
        // The installation ID can be null, in which case Purchasely gets no Batch ID from this
        // call.
        Batch.User.getInstallationID()?.let {
            Purchasely.setAttribute(Attribute.BATCH_INSTALLATION_ID, it)
        }
    }

    override fun trackPaymentInfoView() {
    }

    override fun onSessionPaused() {
    }

    override fun identifyUser(user: UserEntity) {
        // Writes the same three attributes as onUserLogin, so calling both leaves the same state.
        Batch.User.editor()
            .setAttribute("V2_connected", true)
            .setAttribute("V2_subscriber", user.isSubscribed)
            .setAttribute("V2_subscriber_type", user.categoryLabel)
            .save()
    }

    override fun trackPaywallDisplay() {
    }

    override fun onUserLogin(user: UserEntity) {
        Batch.User.editor()
            .setAttribute("V2_connected", true)
            .setAttribute("V2_subscriber", user.isSubscribed)
            .setAttribute("V2_subscriber_type", user.categoryLabel)
            .save()
    }

    override fun onUserLogout() {
        // V2_subscriber_type is not cleared and keeps the last user's label after logout.
        Batch.User.editor().setAttribute( "V2_connected", false).setAttribute( "V2_subscriber", false).save()
    }

    override fun trackRegistration() {
    }

    override fun trackTaggedEvent(
        category: String?,
        action: String?,
        label: String?,
        event: String?,
        value: String?
    ) {
    }

    override fun trackArticleRead(article: ArticleEntity, isScrollData: Boolean) {
        // The first topic is used both as the event label and as the topic field; an article with
        // no topics sends an empty topic.
        val topic = article.topics.firstOrNull()?.name.orEmpty()

        // isScrollData is unused, and the free flag becomes the string "free" or "paid".
        Batch.User.trackEvent("V2_read_content", topic, BatchEventData()
            .put("type", article.format.name)
            .put("freePaidContent", if (article.free) "free" else "paid")
            .put("topic", topic))
    }

    override fun setTrackingEnabled() {
    }

    override fun trackHomeView() {
        Batch.User.trackEvent("V2_home")
    }

    override fun trackPaywallView() {

    }

    override fun setUserTopics(topic: Map<String, Any>) {
    }

    override fun trackPurchaseStart(plan: PLYPlan, cartId: String) {

    }

    override fun trackPurchase(plan: PLYPlan, cartId: String) {

    }

    override fun trackPlanView(plan: PLYPlan, cartId: String) {
    }

    override fun addNewsletterOptIn(optin: NewsletterOptInEntity) {
        // The newsletter code is stored as a tag in one collection; removeNewsletterOptIn takes
        // the same code out of that collection.
        Batch.User.editor().addTag("V2_optin_NL_Quot", optin.code).save()
    }

    override fun removeNewsletterOptIn(optin: NewsletterOptInEntity) {
        Batch.User.editor().removeTag("V2_optin_NL_Quot", optin.code).save()
    }

    override fun trackScreen(screenName: String?) {

    }

    companion object
}
