package viewmodel

import android.os.Looper
import app.preferences.PreferencesViewModel
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import preferences.TextScale
import theme.ThemeMode

class PreferencesViewModelTest : ViewModelTestBase() {

    @Test
    fun themeAndTextSizeAreKept() {
        PresenterLocator.userCustomizationPresenter.setThemeMode(ThemeMode.DARK)
        TextScale.instance.save(1.25f)
        assertEquals(ThemeMode.DARK, PresenterLocator.userCustomizationPresenter.getThemeMode())
        assertEquals(1.25f, TextScale.getFontScale())
    }

    @Test
    fun chosenTopicsKeepTheDraggedOrder() {
        startApp()
        val viewModel = PreferencesViewModel()
        viewModel.publishPreferences()
        val optins = events(viewModel).optinTopics
        assertEquals(listOf("actu", "sports"), optins.map { it.topicPath })
        optins.forEach { viewModel.selectTopic(it) }
        val chosen = events(viewModel).preferredTopics
        assertEquals(listOf("actu", "sports"), chosen.map { it.topicPath })

        viewModel.changePreferredTopicsOrder(chosen.reversed())
        viewModel.publishPreferences()
        assertEquals(listOf("sports", "actu"), events(viewModel).preferredTopics.map { it.topicPath })
    }

    @Test
    fun searchedCityIsAddedAndSelected() {
        startApp()
        val viewModel = PreferencesViewModel()
        viewModel.searchCities("vannes")
        @Suppress("UNCHECKED_CAST")
        val found = awaitDone(viewModel.uiState).data() as List<LocalityEntity>
        viewModel.selectCity(found.single())
        viewModel.reloadCities()

        val (selected, cities) = viewModel.selectedCities.value
        assertEquals("villes/vannes", selected?.topicPath)
        assertEquals(listOf("villes/rennes", "villes/vannes"), cities.map { it.topicPath })
    }

    private fun events(viewModel: PreferencesViewModel) =
        shadowOf(Looper.getMainLooper()).idle().let { viewModel.events.value!! }
}
