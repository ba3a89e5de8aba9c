/*
 * Hosts the subscriptions screen from the Purchasely SDK in this activity's container, and
 * createIntent builds the intent that launches it.
 */
package fr.alrimex.edito.ui.account.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import fr.airweb.alrimex.R
import io.purchasely.ext.Purchasely

class SubscriptionManagementWithPurchaselyActivity: BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionManagementWithPurchaselyActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_management_with_purchasely_activity)
        val purchaseFragment = Purchasely.subscriptionsFragment()
        // The SDK may return null, and the container then stays empty.
        purchaseFragment?.let {
            // Allowing state loss avoids an exception if state has already been saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.subscription_management_with_purchasely_fragment_container_view, it)
                .commitAllowingStateLoss()
        }
    }
}
