/*
 * Stores the signed-in user as JSON under a single preference key, next to two separate in-app
 * purchase flags. loadUser decodes the stored string on each call, and saveUser encodes the user
 * or passes null. Login and club status come from the decoded user alone. The premium and
 * subscriber access checks combine an in-app flag with a field of the decoded user.
 */
package session

import app.di.AppInjection
import app.logging.LogFacade
import fr.alrimex.edito.logic.user.entity.UserEntity
import preferences.PreferenceStore

/**
 * SessionManager donne accès à l'utilisateur connecté, conservé dans le stockage de préférences.
 * Les valeurs en cache sont lues au lancement de l'application ; les accesseurs
 * relisent le stockage à chaque demande.
 */
object SessionManager {

    /**
     * Both properties return the object itself. The JvmName on the second getter keeps the two
     * getters from clashing on the JVM.
     */
    val instance: SessionManager
        get() = this
    @get:JvmName("instanceCapitalised")
    val Instance: SessionManager
        get() = this

    private var cachedUserId: String? = null
    private var cachedUserEmail: String? = null
    private var cachedUserProperties: Map<String, Any?>? = null


    /**
     * The const keys below are inlined at compile time, so KEY_USER can be used here before its
     * declaration.
     */
    init {
        loadUser()?.let {
            cachedUserId = it.id
            cachedUserEmail = it.email
            cachedUserProperties = it.analyticsData
        }
    }

    private const val KEY_USER = "SessionManager.KEY_USER"
    private const val KEY_INAPP_PREMIUM = "SessionManager.KEY_INAPP_PREMIUM"
    private const val KEY_INAPP_SUBSCRIBER = "SessionManager.KEY_INAPP_SUBSCRIBER"

    fun clearUser() {
        saveUser(null)
    }
    fun loadUser(): UserEntity? {
        // A missing key gives null without any decoding. A string that fails to decode is logged
        // and also gives null, so callers cannot tell these two cases apart.
        return PreferenceStore.getString(KEY_USER)?.let { jsonString ->
            try {
                AppInjection.module.decodeFromString(UserEntity.serializer(), jsonString)
            } catch (e: Exception) {
                LogFacade.warn("Fail to retrieve user from preference storage", e)
                null
            }
        }
    }

    // region User accessors
    fun getUserProperties(): Map<String, Any?>? {
        return loadUser()?.analyticsData
    }

    fun getUserEmail(): String? = loadUser()?.email
    fun getUserId(): String? = loadUser()?.id

    @get:JvmName("userEmailValue")
    val userEmail: String?
        get() = getUserEmail()
    val emailCompat: String?
        get() = getUserEmail()

    // endregion

    // region User status accessors
    fun isInAppPremium(): Boolean = PreferenceStore.getBoolean(KEY_INAPP_PREMIUM, default = false)
    fun isInAppSubscriber(): Boolean = PreferenceStore.getBoolean(KEY_INAPP_SUBSCRIBER, default = false)

    /**
     * Reads isClubMember, which is a different user field from the isSubscribed field used by
     * hasSubscriberAccess.
     */
    fun isSubscribed(): Boolean = loadUser()?.isClubMember ?: false
    fun hasClubMembership(): Boolean = isSubscribed()
    
    fun isLoggedIn(): Boolean {
        return  loadUser() != null
    }
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    fun hasPremiumAccess(): Boolean {
        // True if either the in-app flag or the stored user's isPremium is set. With no stored
        // user, only the flag counts.
        return isInAppPremium() || (loadUser()?.isPremium ?: false)
    }

    fun isPremium(): Boolean = hasPremiumAccess()

    fun hasSubscriberAccess(): Boolean {
        return isInAppSubscriber() || (loadUser()?.isSubscribed ?: false)
    }

    fun setInAppPremium(value: Boolean) {
        PreferenceStore.putBoolean(KEY_INAPP_PREMIUM, value)
    }
    fun setInAppSubscriber(value: Boolean) {
        PreferenceStore.putBoolean(KEY_INAPP_SUBSCRIBER, value)
    }

    // endregion

    fun saveUser(user: UserEntity?) {
        // Passing null hands null to putString. clearUser relies on this path.
        PreferenceStore.putString(KEY_USER, user?.let { AppInjection.module.encodeToString(UserEntity.serializer(), it) })
    }
}
