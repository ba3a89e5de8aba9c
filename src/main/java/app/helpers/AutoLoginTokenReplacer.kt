/*
 * Rewrites a URL for a logged-in user: when it contains the base URL of a configured auto-login
 * entry, that entry's auto-login URL is returned with "<TOKEN>" replaced by the user's token.
 */
package app.helpers

import configuration2.ConfigurationManager
import session.SessionManager

object AutoLoginTokenReplacer {
    val instance get() = this

    fun replaceToken(url: String?): String? {
        var result = url
        if (ConfigurationManager.autoLogins.isNotEmpty()
            && url != null
            && SessionManager.instance.isLoggedIn
        ) {
            ConfigurationManager.autoLogins
                .find { url.contains(it.baseUrl) }
                ?.let { urlToDisplay ->
                    result = SessionManager.instance.loadUser()?.let {
                        urlToDisplay.autoLoginUrl.replace("<TOKEN>", it.userToken)
                    }
                } ?: run { result = url }
        }
        return result
    }

}
