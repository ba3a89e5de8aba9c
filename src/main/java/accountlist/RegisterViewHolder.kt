/*
 * Renders the registration block for a SubscriptionItem. It switches between subscribed and
 * not-subscribed texts, draws three bulleted benefits and wires two entry points. Both the
 * register button and a fully clickable login link go through trackAndNavigate, which logs an
 * event labelled by entry point and then calls onRegisterClick.
 */
package accountlist

import accountlist.AccountAdapter.AccountItem
import analytics.AnalyticsDispatcher
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AccountRegisterItemBinding
import app.helpers.SpannableStyles
import fr.airweb.alrimex.R

class RegisterViewHolder(
    private val context: Context,
    private val binding: AccountRegisterItemBinding,
    private val onRegisterClick: () -> Unit,
) : AccountAdapter.AccountViewHolder(binding.root) {

    override fun bind(item: AccountItem?) {
        if (item is AccountItem.SubscriptionItem) {

            // These six toggles form two complementary sets. When isSubscribed is true, the
            // subscribed subtitle, in-app title, header title and header icon show, and the other
            // subtitle and title hide; when it is false, the reverse happens.
            binding.accountRegisterNotSubscribedSubtitle.visibility = if (!item.isSubscribed) View.VISIBLE else View.GONE
            binding.accountRegisterSubscribedSubtitle.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
            binding.accountRegisterItemTitle.visibility = if (!item.isSubscribed) View.VISIBLE else View.GONE
            binding.accountRegisterItemTitleForInapp.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
            binding.accountHeaderTitle.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
            binding.accountHeaderIcon.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE


            binding.accountHeaderTitle.text = context.getString(R.string.subscriber)

            // Each benefit is a bullet built from a string resource, tinted with R.color.primary
            // at text_x_small size.
            binding.benefit1.text = SpannableStyles.buildBulletText(
                context.resources.getString(R.string.account_register_benefit_1),
                context,
                R.color.primary,
                R.dimen.text_x_small, )

            binding.benefit2.text = SpannableStyles.buildBulletText(
                context.resources.getString(R.string.account_register_benefit_2),
                context,
                R.color.primary,
                R.dimen.text_x_small, )

            binding.benefit3.text = SpannableStyles.buildBulletText(
                context.resources.getString(R.string.account_register_benefit_3),
                context,
                R.color.primary,
                R.dimen.text_x_small, )

            binding.registerButton.setOnClickListener {
                onRegisterButtonClick(it)
            }

            // The span runs from 0 to the string's length, so a tap anywhere on the text counts.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its
            // edges.
            val link =
                SpannableString(binding.loginText.context.getString(R.string.account_register_link))

            link.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                   trackAndNavigate(false)
                }
            }, 0, link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.loginText.text = link
            // The highlight shown while the link is pressed is white.
            binding.loginText.highlightColor = ContextCompat.getColor(context, R.color.white)
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            binding.loginText.movementMethod = LinkMovementMethod.getInstance()

        }
    }

    private fun onRegisterButtonClick(view: View) {
        trackAndNavigate(true )
    }

    /**
     * n is true from the button, giving "inscription_compte", and false from the link, giving
     * "connectez_vous". That value fills both chapter3 and click, and tracking happens before
     * onRegisterClick.
     */
    fun trackAndNavigate(n: Boolean) {
        val c3 = if(n) "inscription_compte" else  "connectez_vous"
        AnalyticsDispatcher.trackEvent(
            "click.action", mapOf(
                "click_chapter1" to "transverse",
                "click_chapter2" to "tab_bar_compte_app",
                "click_chapter3" to c3,
                "click" to c3,
            )
        )

        onRegisterClick()
    }
}
