package viewmodel

import app.login.ForgottenPasswordViewModel
import app.login.LoginViewModel
import app.login.RegisterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionManager
import state.ConfigState
import java.util.UUID

class LoginViewModelsTest : ViewModelTestBase() {

    private fun message(state: ConfigState<*>) = ((state as ConfigState.Error).error.message).orEmpty()

    @Test
    fun loginRefusesAWrongPasswordThenLogsIn() {
        val viewModel = LoginViewModel()
        viewModel.login("claire.martin@example.fr", "wrong")
        assertTrue(awaitDone(viewModel.state) is ConfigState.Error)

        viewModel.login("claire.martin@example.fr", "Lecture2024!")
        awaitState(viewModel.state) { it is ConfigState.Success<*> }
        assertTrue(SessionManager.isLoggedIn())
    }

    @Test
    fun registerChecksMissingFieldsBeforeAnExistingAccount() {
        val viewModel = RegisterViewModel()
        viewModel.register("claire.martin@example.fr", "", "", false)
        assertTrue(message(awaitDone(viewModel.state)).contains("obligatoires"))

        val other = RegisterViewModel()
        other.register("claire.martin@example.fr", "Secret-123", "Secret-123", false)
        assertTrue(message(awaitDone(other.state)).contains("existe déjà"))

        val fresh = RegisterViewModel()
        fresh.register("lecteur-${UUID.randomUUID().toString().take(8)}@example.fr", "Secret-123", "Secret-123", true)
        assertEquals(Unit, awaitDone(fresh.state).data())
    }

    @Test
    fun forgottenPasswordSuccessStays() {
        val viewModel = ForgottenPasswordViewModel()
        viewModel.resetPassword("personne@example.fr")
        assertTrue(awaitDone(viewModel.state) is ConfigState.Error)

        viewModel.resetPassword("claire.martin@example.fr")
        val sent = awaitState(viewModel.state) { it is ConfigState.Success<*> }.data()
        assertTrue(sent.contains("claire.martin@example.fr"))
    }
}
