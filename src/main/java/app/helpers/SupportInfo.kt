/*
 * Builds diagnostic text for support. One method produces a URL-encoded message with user, app,
 * theme, Purchasely and device details. The other returns a localized label for login and
 * subscription state. Presenters are resolved lazily on first use, and session flags are read from
 * SessionManager on every call.
 */
package app.helpers

import android.content.Context
import android.os.Build
import app.startup.PresenterLocator
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.purchasely.ext.Purchasely
import theme.ThemeMode
import java.net.URLEncoder
import session.SessionManager

object SupportInfo {
    val instance get() = this


    /**
     * Lazy, so PresenterLocator is only touched when an email body is first built, not when this
     * object loads.
     */
    private val account by lazy { PresenterLocator.userCustomizationPresenter }
    private val settings by lazy { PresenterLocator.userPresenter }

    /**
     * With null userData the user lines are left out and only app and device lines remain. The
     * whole text is URL-encoded as UTF-8, so spaces become "+" and each "\r\n" becomes "%0D%0A".
     */
    fun buildSupportEmailBody(userData: UserEntity?): String {
        // Any theme mode other than AUTO or DARK is reported as "clair".
        val isDarkMode = when {
            account.themeMode == ThemeMode.AUTO -> "auto"
            account.themeMode == ThemeMode.DARK -> "dark"
            else -> "clair"
        }
        return buildString {
            if (userData != null) {
                append(" - Mail utilisateur : ")
                append(userData.email ?: "")
                append(" \r\n - Nom utilisateur : ")
                append(userData.firstName ?: "")
                append(" ")
                append(userData.lastName)
                append("\r\n - Identififant : ")
                append(userData.id ?: "")
                append(" \n")
            }
            append(" - app_name ")
            append(": ddm \r\n")
            append(" - version : ")
            append("6.6.10-4 (6061004)")
            append(" \r\n")
            append(" - dark mode : ")
            append(isDarkMode)
            append(" \r\n ")
            append("- purchasely user ID : ")
            // Purchasely's anonymous id is read at call time, so it matches the SDK's current
            // state.
            append(Purchasely.getAnonymousUserId())
            append(" \r\n ")
            append("- OS Version : ")
            append("android ${Build.VERSION.RELEASE}")
            append(" \r\n ")
            append("- Device : ")
            append(" ${Build.MANUFACTURER} ( ${Build.MODEL} )")
            append(" \r\n")
        }.let { message ->
            URLEncoder.encode(message, "UTF-8")
        }

    }

    fun getConnectionStatusLabel(context: Context): String {
        val hasLoggedUser = SessionManager.isLoggedIn()
        val hasSubscriberAccess = SessionManager.hasSubscriberAccess()

        // The two flags give four cases. For example, logged out with subscriber access yields
        // user_not_connected_subscribed.
        val label = if (!hasLoggedUser && !hasSubscriberAccess)
            context.getString(R.string.user_not_connected_not_subscribed)
        else if (!hasLoggedUser && hasSubscriberAccess)
            context.getString(R.string.user_not_connected_subscribed)
        else if (hasLoggedUser && !hasSubscriberAccess)
            context.getString(R.string.user_connected_not_subscribed)
        else context.getString(R.string.user_connected_subscribed)

        return label
    }
}
