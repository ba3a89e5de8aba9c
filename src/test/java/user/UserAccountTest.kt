/*
 * Runs each account operation of PresenterLocator.userPresenter and checks both the answer and
 * what SessionManager then holds. UserTestSupport.await turns the presenter's ok/ko callbacks into
 * a Result, which tests open with getOrThrow or exceptionOrNull. UserTestSupport.setUp runs before
 * each test. register, login, readUser and newUser wrap the common calls, and newUser gives a test
 * its own logged-in account. Some tests use seeded readers instead, whose emails and passwords are
 * fixed.
 */
package user

import app.social.SocialProvider
import app.startup.PresenterLocator
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.logic.user.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionManager
import user.UserTestSupport.await
import user.UserTestSupport.newEmail
import java.time.LocalDate

/** Each account job through PresenterLocator.userPresenter, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {

    private val presenter get() = PresenterLocator.userPresenter

    @Before
    fun setUp() = UserTestSupport.setUp()

    /**
     * The password is passed twice, as password and confirmation. The success callback takes no
     * value, so it is mapped to ok(Unit), and getOrThrow makes a failed registration fail the
     * test.
     */
    private fun register(email: String, password: String, newsletter: Boolean) =
        await<Unit> { ok, ko -> presenter.createUser(email, password, password, newsletter, {}, { ok(Unit) }, ko) }.getOrThrow()

    /**
     * Returns the Result unopened so a test can read either the user or the refusal.
     */
    private fun login(email: String, password: String) =
        await<UserEntity> { ok, ko -> presenter.login(email, password, {}, ok, ko) }

    /**
     * Passing true asks the server rather than the stored copy, matching the fromRemote flag used
     * in UserManagerRulesTest.
     */
    private fun readUser() = await<UserEntity> { ok, ko -> presenter.getUserInfo(true, {}, ok, ko) }.getOrThrow()

    /**
     * A fresh address from newEmail keeps each test from clashing with seeded accounts or with
     * other tests. The new account is left logged in.
     */
    private fun newUser(): UserEntity {
        val email = newEmail()
        register(email, "Secret-123", false)
        return login(email, "Secret-123").getOrThrow()
    }

    @Test
    fun registerThenLogIn() {
        val email = newEmail()
        register(email, "Secret-123", newsletter = true)

        val user = login(email, "Secret-123").getOrThrow()

        assertEquals(email, user.email)
        // Registering with newsletter = true gives the single opt-in NL_MATIN.
        assertEquals(listOf("NL_MATIN"), user.optinNewsletters)
        // Logging in stores the user in SessionManager with the same token the server returned.
        assertEquals(user.userToken, SessionManager.loadUser()?.userToken)
        assertTrue(presenter.isUserLoggedIn())
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServerMessage() {
        // The seeded reader with a wrong password: the error keeps both the mapped kind and the
        // server's own text, and no user is stored.
        val error = login("claire.martin@example.fr", "not-her-password").exceptionOrNull() as KnownRestException

        assertEquals(KnownRestException.KnownError.WRONG_CREDENTIALS, error.knownError)
        assertEquals("Adresse e-mail ou mot de passe incorrect", error.serverMessage)
        assertNull(SessionManager.loadUser())
    }

    @Test
    fun profileIsUpdatedAndReadBack() {
        val user = newUser()

        val updated = await<UserEntity> { ok, ko ->
            presenter.updateUserInfo(
                title = "Mme", firstName = "Anne", lastName = "Leroy", pseudo = "anne_l", inseeCode = "33063",
                postalCode = "33000", city = "Bordeaux", birthday = LocalDate.of(1990, 2, 14),
                onLoading = {}, onSuccess = ok, onError = ko
            )
        }.getOrThrow()
        val read = readUser()

        // Both the update's answer and a later server read must carry every new field, with the
        // email unchanged.
        for (it in listOf(updated, read)) {
            assertEquals(listOf("Mme", "Anne", "Leroy", "anne_l", "33063", "33000", "Bordeaux"),
                listOf(it.title, it.firstName, it.lastName, it.pseudo, it.inseeCode, it.postalCode, it.city))
            assertEquals(LocalDate.of(1990, 2, 14), it.birthday)
            assertEquals(user.email, it.email)
        }
        // The stored session user is refreshed as well.
        assertEquals("Bordeaux", SessionManager.loadUser()?.city)
    }

    @Test
    fun newsletterOptinsChangeAndTheRestOfTheProfileStays() {
        login("claire.martin@example.fr", "Lecture2024!").getOrThrow()
        val before = readUser()

        await<Unit> { ok, ko ->
            presenter.updateNewsletterOptins(mapOf("NL_MATIN" to false, "NL_SPORT" to true), {}, { ok(Unit) }, ko)
        }.getOrThrow()
        val after = readUser()

        // Set arithmetic, for example: if before is {NL_MATIN}, after must be {NL_SPORT}. Opt-ins
        // absent from the map keep their value.
        assertEquals(before.optinNewsletters.orEmpty().toSet() - "NL_MATIN" + "NL_SPORT", after.optinNewsletters?.toSet())
        // Copying before with after's opt-ins must give exactly after, so no other profile field
        // changed.
        assertEquals(before.copy(optinNewsletters = after.optinNewsletters), after)
    }

    @Test
    fun passwordResetForAKnownAndAnUnknownEmail() {
        val sent = await<String> { ok, ko -> presenter.resetPassword("claire.martin@example.fr", {}, ok, ko) }.getOrThrow()
        // newEmail yields an address with no account, which the server refuses as UNKNOWN_USER
        // with its own message.
        val error = await<String> { ok, ko -> presenter.resetPassword(newEmail(), {}, ok, ko) }.exceptionOrNull() as KnownRestException

        assertTrue(sent, sent.contains("claire.martin@example.fr"))
        assertEquals(KnownRestException.KnownError.UNKNOWN_USER, error.knownError)
        assertEquals("Aucun compte ne correspond à cette adresse e-mail", error.serverMessage)
    }

    @Test
    fun socialAndCanalPlusTokensLogInTheUserTheyName() {
        // The social token names Lucie. The following server read returning her id shows the
        // session now belongs to her.
        val google = await<UserEntity> { ok, ko -> presenter.loginWithSocial("google-id-token-lucie", SocialProvider.GOOGLE, {}, ok, ko) }.getOrThrow()
        assertEquals(listOf("lucie.bernard@example.fr", "Lucie"), listOf(google.email, google.firstName))
        assertEquals(google.id, readUser().id)

        // The CANAL+ code then replaces that session with Paul's premium account.
        val canal = await<UserEntity> { ok, ko -> presenter.loginWithCanalPlus("canalplus-code-paul", {}, ok, ko) }.getOrThrow()
        assertEquals("paul.durand@example.fr", canal.email)
        assertTrue(canal.isPremium)
        assertEquals(canal.userToken, SessionManager.loadUser()?.userToken)
    }

    @Test
    fun logoutClearsTheSession() {
        newUser()

        val message = await<String?> { ok, ko -> presenter.disconnect({}, ok, ko) }.getOrThrow()

        assertEquals("Vous êtes déconnecté", message)
        assertFalse(presenter.isUserLoggedIn())
    }

    @Test
    fun deletedAccountCanNoLongerLogIn() {
        val user = newUser()

        val message = await<String> { ok, ko -> presenter.askForUserDeletion({}, ok, ko) }.getOrThrow()

        assertEquals("Votre compte a été supprimé", message)
        assertNull(SessionManager.loadUser())
        // After deletion, the same credentials are refused as wrong, not as an unknown user.
        val error = login(user.email, "Secret-123").exceptionOrNull() as KnownRestException
        assertEquals(KnownRestException.KnownError.WRONG_CREDENTIALS, error.knownError)
    }
}
