/*
 * Shows a full-screen Purchasely paywall inside a bare FrameLayout. It uses a specific
 * presentation when the launching intent carries an id, and the default placement otherwise. The
 * onResult callback handles a purchase or restore: it marks the session as an in-app subscriber,
 * rechecks subscriptions with analytics sent from the check's callback, and records the plan. It
 * then either links a logged-in user's id to Purchasely and Batch, or opens reconciliation for a
 * guest. A paywall actions interceptor, set on the Purchasely object during onCreate, sends the
 * LOGIN action to the login screen. The activity result is RESULT_OK on close or purchase and
 * RESULT_CANCELED on cancel.
 */
package fr.alrimex.edito.ui.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseActivity
import app.helpers.DeepLinkNavigator
import app.helpers.SubscriptionManager
import app.startup.PresenterLocator
import analytics.AnalyticsDispatcher
import com.batch.android.Batch
import io.purchasely.ext.PLYPresentationAction
import io.purchasely.ext.PLYPresentationActionParameters
import io.purchasely.ext.PLYPresentationInfo
import io.purchasely.ext.PLYPresentationViewProperties
import io.purchasely.ext.PLYProductViewResult
import io.purchasely.ext.Purchasely
import session.SessionManager

class PurchaselyActivity : BaseActivity() {

    /**
     * Intent builders
     */
    companion object {
        /**
         * Only createIntentWithPresentation sets this extra; createIntent leaves it absent.
         */
        private const val EXTRA_PRESENTATION_ID = "PurchaselyActivity.EXTRA_PRESENTATION_ID"


        fun createIntent(context: Context) = Intent(context, PurchaselyActivity::class.java)

        fun createIntentWithPresentation(
            context: Context,
            presentationId: String
        ) = Intent(context, PurchaselyActivity::class.java).putExtra(
            EXTRA_PRESENTATION_ID,
            presentationId
        )
    }

    /**
     * Presentation id
     */
    private val presentationId by lazy {
        // A missing extra becomes the empty string, which onCreate reads as "no presentation" and
        // swaps for the default placement.
        intent.getStringExtra(EXTRA_PRESENTATION_ID) ?: ""
    }

    /**
     * User presenter, used to refresh the user after a purchase
     */
    private val handler by lazy { PresenterLocator.userPresenter }

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        val frameLayout = FrameLayout(this)
        setContentView(frameLayout)

        // Exactly one of placementId and presentationId is non-null: an empty id gives placement
        // "DEFAULT_PLACEMENT" and no presentation, while an id "abc" gives no placement and
        // presentation "abc".
        val view = Purchasely.presentationView(
            context = this,
            presentationProperties = PLYPresentationViewProperties(
                placementId = if (presentationId == "") "DEFAULT_PLACEMENT" else null,
                presentationId = if (presentationId != "") presentationId else null,
                isFullscreen = true,
                onLoaded = { isDisplayed ->

                },
                onClose = {
                    this.setResult(RESULT_OK)
                    this.supportFinishAfterTransition()
                }
            ),
            onResult = { result, plan ->
                when (result) {
                    PLYProductViewResult.PURCHASED,
                    PLYProductViewResult.RESTORED -> {
                        // The subscriber flag is set at once, before the subscription check; the
                        // two analytics events fire only inside that check's callback, and only
                        // when the SDK passed a plan.
                        SessionManager.instance.setInAppSubscriber(true)
                        SubscriptionManager.instance.checkSubscriptions({
                            plan?.let {
                                AnalyticsDispatcher.onProductPurchased(
                                    plan,
                                    SubscriptionManager.instance.orderId
                                )
                                AnalyticsDispatcher.onPurchaseCompleted(
                                    plan,
                                    SubscriptionManager.instance.orderId
                                )
                            }
                        })
                        // This runs without waiting for checkSubscriptions to finish; a null plan
                        // passes a null product id.
                        SubscriptionManager.instance.setCurrentPlan(
                            planId = plan?.store_product_id
                        )

                        setResult(RESULT_OK)

                        // Logged-in users get their info fetched without a forced refresh, and on
                        // success their id is sent to Purchasely and Batch; loading and errors are
                        // ignored. Guests are sent to reconciliation instead.
                        if (SessionManager.instance.isLoggedIn()) {
                            handler.getUserInfo(
                                refresh = false,
                                onLoading = {},
                                onSuccess = { user ->
                                    Purchasely.userLogin(user.id, null)
                                    Batch.User.editor().setIdentifier(user.id).save()
                                },
                                onError = {},
                            )
                        } else {
                            DeepLinkNavigator.instance.openReconciliation(this)
                        }
                    }
                    // Any other result leaves the previously set activity result unchanged.
                    PLYProductViewResult.CANCELLED -> setResult(RESULT_CANCELED)
                    else -> {}
                }
            }
        )

        // The interceptor lives on the global Purchasely object and captures this activity. When
        // info or its activity is null, processAction is never called for that action.
        Purchasely.setPaywallActionsInterceptor { info: PLYPresentationInfo?, action: PLYPresentationAction, parameters: PLYPresentationActionParameters, processAction: (Boolean) -> Unit ->
            info?.let { info ->
                info.activity ?: return@let
                when (action) {
                    PLYPresentationAction.LOGIN -> {
                        // The logout event is dispatched before the session check; the login
                        // screen opens only for guests, but the action is processed in both cases.
                        AnalyticsDispatcher.onLogout()
                        if (SessionManager.instance.isLoggedIn().not()) {
                            DeepLinkNavigator.instance.openLoginDefault(
                                this@PurchaselyActivity,
                                true
                            )
                        }
                        processAction(true)
                    }
                    else -> {
                        processAction(true)
                    }
                }

            }
        }


        frameLayout.addView(view)
    }


    /**
     * @see BaseActivity.onLoadingChanged
     */
    override fun onLoadingChanged(
        isLoading: Boolean
    ) {
    }

}
