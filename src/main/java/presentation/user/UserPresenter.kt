/*
 * Turns user-account actions into calls on UserManager, each run as a coroutine launched in the
 * scope that BasePresenter builds from the main coroutine context. Every launching method hands
 * the manager's result to collectSafely together with the caller's loading, success and error
 * callbacks, so callers get outcomes only through those callbacks. Because each method is an
 * expression body over scope.launch, it returns the launched Job, which a caller may keep to
 * cancel the request. The presenter keeps no state of its own beyond that scope.
 */
package presentation.user

import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import app.time.toKotlinLocalDate
import fr.alrimex.edito.logic.user.UserManager
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.launch
import app.social.SocialProvider
import java.time.LocalDate
import session.SessionManager

class UserPresenter(
    private val userManager: UserManager
) : BasePresenter(CoroutineContexts.mainContext()) {

    /**
     * The success callback takes a nullable String, so the manager's value for a disconnect may be
     * null and is passed through unchanged.
     */
    fun disconnect(
        onLoading: () -> Unit,
        onSuccess: (String?) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        // onLoading, onSuccess and onError are passed by position here and in the similar methods
        // below, so their order must match collectSafely's parameters.
        userManager.disconnectUser().collectSafely(onLoading, onSuccess, onError)
    }

    fun askForUserDeletion(
        onLoading: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.askForUserDeletion().collectSafely(onLoading, onSuccess, onError)
    }

    fun resetPassword(
        username: String,
        onLoading: () -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.resetPassword(username).collectSafely(onLoading, onSuccess, onError)
    }

    /**
     * The second password is forwarded untouched, leaving any comparison of the two passwords to
     * UserManager.
     */
    fun createUser(
        email: String,
        password: String,
        password2: String,
        newsletterOptin: Boolean,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.createUser(
            email = email,
            password = password,
            password2 = password2,
            hasAcceptedNewsletter = newsletterOptin
        ).collectSafely(onLoading, { onSuccess() }, onError)
    }

    fun getUserInfo(
        refresh: Boolean,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        // Named arguments show that onLoading fills collectSafely's onStart slot; refresh is
        // forwarded as given.
        userManager.getUserInfo(refresh)
            .collectSafely(
                onStart = onLoading,
                onSuccess = onSuccess,
                onError = onError
            )
    }

    /**
     * Runs synchronously with no coroutine and reads the SessionManager singleton rather than
     * UserManager.
     */
    fun isUserLoggedIn(): Boolean {
        return SessionManager.instance.isLoggedIn()
    }

    fun login(
        email: String,
        password: String,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.login(email, password).collectSafely(onLoading, onSuccess, onError)
    }


    fun loginWithCanalPlus(
        code: String,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.loginWithCanalPlus(code).collectSafely(onLoading, onSuccess, onError)
    }

    fun loginWithSocial(
        token: String,
        social: SocialProvider,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        userManager.loginWithSocial(token, social).collectSafely(onLoading, onSuccess, onError)
    }


    /**
     * Update user newsletter's preferences.
     */
    fun updateNewsletterOptins(
        optins: Map<String, Boolean>,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        // As in createUser, the emitted value is discarded so the no-argument onSuccess can be
        // used.
        userManager.updateNewsletterOptins(optins).collectSafely(onLoading, { onSuccess() }, onError)
    }

    /**
     * Update user informations.
     */
    fun updateUserInfo(
        title: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        pseudo: String? = null,
        email: String? = null,
        inseeCode: String? = null,
        postalCode: String? = null,
        city: String? = null,
        birthday: LocalDate? = null,
        avatar: String? = null,
        onLoading: () -> Unit,
        onSuccess: (UserEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        // Each field defaults to null, so callers can name only the fields they set. The birthday
        // is converted from java.time.LocalDate to the Kotlin LocalDate type, and the safe call
        // keeps a null birthday null.
        userManager.updateUserInfo(
            title = title,
            firstName = firstName,
            lastName = lastName,
            pseudo = pseudo,
            email = email,
            inseeCode = inseeCode,
            postalCode = postalCode,
            city = city,
            birthday = birthday?.toKotlinLocalDate(),
            avatar = avatar
        ).collectSafely(onLoading, onSuccess, onError)
    }
}
