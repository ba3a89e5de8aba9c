/*
 * Subscription management screen that sends in-app subscribers straight on to the Purchasely
 * screen and closes itself, while everyone else stays on this layout.
 */
package fr.alrimex.edito.ui.account.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.helpers.startIntentSafely
import fr.airweb.alrimex.R
import session.SessionManager

class SubscriptionManagementActivity : BaseActivity() {

    companion object {
        /**
         * Create intent
         * @param context context
         * @return intent
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionManagementActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.subscription_management_activity)

        // Checked after setContentView, so the layout is already set even when the screen is about
        // to close.
        if (SessionManager.instance.isInAppSubscriber()) {
            // Start Purchasely activity
            this.startIntentSafely(SubscriptionManagementWithPurchaselyActivity.createIntent(this))
            // Finishing removes this screen from the back stack, so pressing Back on the
            // Purchasely screen does not return here.
            finish()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Loading state is not shown on this screen
    }
}
