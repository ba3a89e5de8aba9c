/*
 * Binds the menu's title row: background color and title image come from an ImageItem, and a
 * subscribe button is shown only to users without subscriber access. Tapping the button logs a
 * subscription analytics event and opens the paywall through DeepLinkNavigator. performClickAt
 * lets a caller forward a touch event to the button.
 */
package menu

import analytics.AnalyticsDispatcher
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.binding.MenuTitleBinding
import app.helpers.ColorHelper
import app.helpers.DeepLinkNavigator
import app.helpers.TouchZoneHelper
import app.helpers.loadImage
import session.SessionManager

class SubscribeViewHolder2(
    private val binding: MenuTitleBinding
) :
    MenuAdapter.MenuViewHolder(binding.root) {

    override fun bind(item: MenuAdapter.MenuItem2?) {

        // Any other item kind leaves imageItem null, so the background stays as it was and
        // loadImage receives null.
        val imageItem = (item as? MenuAdapter.MenuItem2.ImageItem)

        ColorHelper.instance.parseColorOrNull(imageItem?.backgroundColor)?.let { bgColor ->
            binding.root.setBackgroundColor(bgColor)
        }

        binding.image.loadImage(imageItem?.imageTitle)

        binding.subscribeButton.apply {
            // Recomputed on each bind, so the button follows the current session state.
            visibility =
                if (SessionManager.instance.hasSubscriberAccess())
                    View.GONE
                else
                    View.VISIBLE

            TouchZoneHelper.setupTouchExpansion(this)

            setOnClickListener { v -> onSubscribeClicked(this@SubscribeViewHolder2, v) }
        }
    }

    private fun onSubscribeClicked(holder: SubscribeViewHolder2, view: View) {
        AnalyticsDispatcher.trackSubscriptionInfo(
            C1 = "app_menu",
            C2 = "menu",
            C3 = "sticky_sabonner",
            click = "navigation_naturelle",
            value = ""
        )

        DeepLinkNavigator.openPurchaselyPaywall(holder.binding.root.context)
    }

    /**
     * The event's coordinates must be in the button's parent space, the space getHitRect uses; a
     * touch outside the button leaves it alone.
     */
    fun performClickAt(event: MotionEvent) {
        Rect().apply {
            binding.subscribeButton.getHitRect(this)
            if (contains(event.x.toInt(), event.y.toInt()))
                binding.subscribeButton.performClick()
        }
    }
}
