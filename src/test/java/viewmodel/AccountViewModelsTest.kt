package viewmodel

import app.account.AccountViewModel
import app.account2.ParametersViewModel
import fr.alrimex.edito.logic.user.entity.UserEntity
import newsletters.NewslettersViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionManager
import state.ConfigState

class AccountViewModelsTest : ViewModelTestBase() {

    @Test
    fun newsletterChoicesAreSaved() {
        startApp()
        logIn()
        val viewModel = NewslettersViewModel()
        assertEquals(listOf("NL_MATIN", "NL_SPORT"), viewModel.optinSections.single().optins.map { it.code })
        viewModel.updateNewsletterOptins(mapOf("NL_MATIN" to false, "NL_SPORT" to true))
        assertEquals(true, awaitDone(viewModel.optinsState).data())

        viewModel.loadUserInfo(true)
        assertEquals(listOf("NL_SPORT"), awaitDone(viewModel.userState).data().optinNewsletters)
    }

    @Test
    fun profileFieldsReachTheirOwnPlaces() {
        logIn()
        val viewModel = ParametersViewModel()
        val (loaded, saved) = awaitDone(viewModel.userState).data()
        assertFalse(saved)
        assertEquals("claire_m", loaded.pseudo)

        viewModel.updateUserInfo(
            pseudo = "claire_r", title = "Mme", firstName = "Claire", lastName = "Martin",
            email = "claire.martin@example.fr", city = "Rennes", zipcode = "35000", inseeCode = "35238", birthDay = null,
        )
        val user: UserEntity = awaitState(viewModel.userState) { (it as? ConfigState.Success)?.data?.second == true }.data().first
        assertEquals(listOf("claire_r", "claire.martin@example.fr", "Rennes", "35000", "35238"),
            listOf(user.pseudo, user.email, user.city, user.postalCode, user.inseeCode))
    }

    @Test
    fun logOutEndsTheSession() {
        logIn()
        val viewModel = AccountViewModel()
        awaitDone(viewModel.userState).data()
        viewModel.logOut()
        awaitDone(viewModel.logoutState).data()
        assertFalse(SessionManager.isLoggedIn())
        assertTrue(viewModel.userState.value is ConfigState.Success<*>)
    }
}
