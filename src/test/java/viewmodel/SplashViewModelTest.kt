package viewmodel

import configuration.ConfigViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import state.ConfigState

class SplashViewModelTest : ViewModelTestBase() {

    @Test
    fun configurationAndUserGiveSuccess() {
        val viewModel = ConfigViewModel()
        viewModel.fetchConfiguration()
        assertEquals(true, awaitDone(viewModel.configStateFlow).data())
    }

    @Test
    fun offlineWithoutStoredConfigurationGivesError() {
        val port = server.port
        server.stop()
        try {
            val viewModel = ConfigViewModel()
            viewModel.fetchConfiguration()
            assertTrue(awaitDone(viewModel.configStateFlow) is ConfigState.Error)
        } finally {
            server.start(port)
        }
    }
}
