/*
 * Checks SessionManager's access rules, and that cached entries are tied to the user who was
 * stored when they were written. setUp initialises preferences in the Robolectric application,
 * then clears the user and both in-app flags so each test starts logged out with no purchases.
 * user builds a UserEntity that varies only in subscription status.
 */
package data.infra

import app.cache.strategy.CacheKeyBuilder
import app.di.AppInjection
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.logic.user.entity.UserEntity
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import session.SessionManager
import storage.cache.CacheStorage

@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {

    @get:Rule
    val dir = TemporaryFolder()

    @Before
    fun setUp() {
        PreferenceStore.initialize(RuntimeEnvironment.getApplication())
        SessionManager.clearUser()
        SessionManager.setInAppPremium(false)
        SessionManager.setInAppSubscriber(false)
    }

    /**
     * Positional constructor arguments. Only the subscription status changes between calls, and
     * the type is PRIVATE.
     */
    private fun user(status: UserEntity.SubscriptionStatus) = UserEntity(
        "u1", "token-1", null, null, "lecteur", null, null, null, "lecteur@example.fr", null, null, null, null,
        null, null, true, "Lecteur", null, UserEntity.Type.PRIVATE, status, true, null, null,
    )

    @Test
    fun accessComesFromTheStoredUserOrTheInAppFlags() {
        SessionManager.saveUser(user(UserEntity.SubscriptionStatus.SUBSCRIBED_EJOURNAL))
        assertTrue(SessionManager.isLoggedIn)
        // SUBSCRIBED_EJOURNAL grants subscriber access and club membership, but not premium
        // access.
        assertTrue(SessionManager.hasSubscriberAccess())
        assertFalse(SessionManager.hasPremiumAccess())
        assertTrue(SessionManager.hasClubMembership())

        // The premium flag is set before clearUser and survives it. isPremium stays true while
        // logged out, whereas subscriber access went with the user.
        SessionManager.setInAppPremium(true)
        SessionManager.clearUser()
        // Logging out keeps the in-app purchase
        assertFalse(SessionManager.isLoggedIn())
        assertTrue(SessionManager.isPremium())
        assertFalse(SessionManager.hasSubscriberAccess())
    }

    @Test
    fun cacheEntriesBelongToTheUserWhoStoredThem() {
        // Only this test needs cache files, so it sets the directory here, before resolving
        // CacheManager.
        CacheStorage.Storage.setDirectory(dir.root)
        val cacheManager: CacheManager = AppInjection.di.direct.instance()
        fun read() = runBlocking {
            cacheManager.request<String>("Test.USER").fetch { "fetched" }.strategy(CacheKeyBuilder.CACHE_OR_ASYNC)
                .ttl(null).serializer(String.serializer()).build().toList()
        }
        // Stored while no user is saved. The first read serves this entry without using the fetch
        // lambda.
        runBlocking { cacheManager.store("Test.USER", "anonymous", String.serializer()) }
        assertEquals(listOf("anonymous"), read())
        // After a user is saved, the same key no longer finds the anonymous entry, so
        // CACHE_OR_ASYNC falls through to fetch and emits "fetched".
        SessionManager.saveUser(user(UserEntity.SubscriptionStatus.NOT_SUBSCRIBED))
        assertEquals(listOf("fetched"), read())
    }
}
