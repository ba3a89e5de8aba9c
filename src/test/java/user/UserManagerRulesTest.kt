/*
 * Checks how UserManager treats the stored session when server calls fail, and how it maps server
 * errors. staleSession logs the seeded reader in, then overwrites the stored user with one whose
 * token the server refuses. Later calls can then fail while a user is still stored. The tests
 * compare the stored user before and after each refused call to see whether it was kept, served or
 * cleared.
 */
package user

import app.startup.PresenterLocator
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.logic.user.UserManager
import fr.alrimex.edito.logic.user.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionManager
import user.UserTestSupport.await

/** What UserManager adds: the session kept or cleared per outcome, and the errors it maps. */
@RunWith(RobolectricTestRunner::class)
class UserManagerRulesTest {

    private val presenter get() = PresenterLocator.userPresenter

    @Before
    fun setUp() = UserTestSupport.setUp()

    /** Claire logged in, but with a token the server no longer knows. */
    private fun staleSession(): UserEntity {
        val user = await<UserEntity> { ok, ko -> presenter.login("claire.martin@example.fr", "Lecture2024!", {}, ok, ko) }.getOrThrow()
        // The copy with a refused token is saved as the session and returned, so tests can compare
        // later loads with it by equality.
        return user.copy(userToken = "expired-token").also { SessionManager.saveUser(it) }
    }

    private fun readUser(fromRemote: Boolean) = await<UserEntity> { ok, ko -> presenter.getUserInfo(fromRemote, {}, ok, ko) }

    @Test
    fun takenEmailIsRefusedWithTheServerError() {
        val error = await<Unit> { ok, ko ->
            presenter.createUser("claire.martin@example.fr", "x", "x", false, {}, { ok(Unit) }, ko)
        }.exceptionOrNull() as KnownRestException

        // A taken email maps to UNKNOWN yet keeps the server's message.
        assertEquals(KnownRestException.KnownError.UNKNOWN, error.knownError)
        assertEquals("Un compte existe déjà avec cette adresse e-mail", error.serverMessage)
    }

    @Test
    fun remoteReadFallsBackToTheStoredUserOnlyWhenOneIsStored() {
        val stale = staleSession()
        // The server refuses the stale token, but the remote read hands back the stored user
        // instead of an error.
        assertEquals(stale, readUser(fromRemote = true).getOrThrow())

        SessionManager.clearUser()
        // With nothing stored, the same refusal reaches the caller as UNAUTHORIZED, and a local
        // read fails with its own message.
        val remote = readUser(fromRemote = true).exceptionOrNull() as KnownRestException
        assertEquals(KnownRestException.KnownError.UNAUTHORIZED, remote.knownError)
        assertEquals("No current user", readUser(fromRemote = false).exceptionOrNull()?.message)
    }

    @Test
    fun unconfirmedLogoutStillClearsTheSession() {
        staleSession()

        val error = await<String?> { ok, ko -> presenter.disconnect({}, ok, ko) }.exceptionOrNull()

        // The server refuses the logout, which surfaces as DisconnectionFailedException, yet the
        // stored user is gone.
        assertTrue(error is UserManager.DisconnectionFailedException)
        assertNull(SessionManager.loadUser())
    }

    @Test
    fun failedDeletionOrUpdateKeepsTheStoredUser() {
        val stale = staleSession()

        val deletion = await<String> { ok, ko -> presenter.askForUserDeletion({}, ok, ko) }.exceptionOrNull() as KnownRestException
        val update = await<UserEntity> { ok, ko ->
            presenter.updateUserInfo(city = "Nantes", onLoading = {}, onSuccess = ok, onError = ko)
        }.exceptionOrNull() as KnownRestException

        assertEquals(KnownRestException.KnownError.UNAUTHORIZED, deletion.knownError)
        assertEquals(KnownRestException.KnownError.UNAUTHORIZED, update.knownError)
        // Neither refused call changes the stored user.
        assertEquals(stale, SessionManager.loadUser())
    }
}
