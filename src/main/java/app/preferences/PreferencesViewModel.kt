/*
 * Connects a preferences screen to the user-customization and topic presenters from
 * PresenterLocator. The selected city and saved cities sit in one StateFlow pair, read when the
 * view model is created and read again through reloadCities after city changes. City search runs
 * in viewModelScope and reports Loading, Success or Error through uiState until resetUiState sets
 * it back to Idle. Each topic toggle pushes the whole customization to events observers.
 */
package app.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PresenterLocator
import customization.CustomizationTopicsWrapper
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import state.ConfigState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PreferencesViewModel : ViewModel() {
    private val preferencesRepository by lazy {
        PresenterLocator.userCustomizationPresenter
    }

    private val cityRepository by lazy {
        PresenterLocator.topicPresenter
    }

    private val uiStateFlow = MutableStateFlow<ConfigState<*>>(ConfigState.Idle)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Built in the initializer, so the lazy preferencesRepository is resolved when the view model
     * is created, not on first use.
     */
    private val selectedCitiesFlow = MutableStateFlow(
        preferencesRepository.getSelectedCity() to preferencesRepository.getCities()
    )
    val selectedCities
        get() = selectedCitiesFlow.asStateFlow()

    private val mutableEvents = MutableLiveData<CustomizationTopicsWrapper>()
    val events: LiveData<CustomizationTopicsWrapper>
        get() = mutableEvents

    /**
     * Makes the city the current one and also adds it to the saved list; selectedCities stays
     * unchanged until reloadCities runs.
     */
    fun selectCity(
        city: SearchTopicResultEntity.LocalityEntity
    ) = CustomizationCityEntity(city.text, city.topicPath, city.insee).let { cust ->
        preferencesRepository.setCity(cust)
        preferencesRepository.addCity(cust)
    }

    fun changePreferredTopicsOrder(
        topics: List<CustomizationTopicEntity>
    ) = preferencesRepository.saveTopics(topics)

    fun reloadCities() {
        selectedCitiesFlow.update {
            preferencesRepository.getSelectedCity() to preferencesRepository.getCities()
        }
    }

    /**
     * postValue works from any thread; if several values are posted before the main thread runs,
     * only the last reaches observers.
     */
    fun publishPreferences() = mutableEvents.postValue(preferencesRepository.getCustomization())

    fun resetUiState() {
        uiStateFlow.update { ConfigState.Idle }
    }

    fun searchCities(city: String) {
        viewModelScope.launch {
            cityRepository.searchCities(city,
                onLoading = {
                    uiStateFlow.update { ConfigState.Loading }
                },
                onSuccess = { cities ->
                    uiStateFlow.update { ConfigState.Success(cities) }
                },
                onError = { th ->
                    uiStateFlow.update { ConfigState.Error(th) }
                })
        }
    }

    fun selectTopic(topic: CustomizationTopicEntity) {
        // A topic whose state is true is removed and any other is added, so each call flips its
        // membership before republishing.
        if (topic.state) {
            preferencesRepository.removeTopic(topic)
        } else {
            preferencesRepository.addTopic(topic)
        }
        publishPreferences()
    }

    fun updateCityOnSelection(city: CustomizationCityEntity, selected: Boolean) {
        if (selected) {
            preferencesRepository.addCity(city)
        } else {
            preferencesRepository.removeCity(city)
        }

        // Re-reads the repository so selectedCities reflects the add or remove just made.
        reloadCities()
    }
}
