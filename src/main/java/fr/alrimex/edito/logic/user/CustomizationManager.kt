/*
 * Stores the user's customization as one JSON string under a single preference key and mirrors its
 * current city in a StateFlow. read decodes the stored string again on every call and falls back
 * to a default built from ConfigurationManager.defaultCity. write stores the value and pushes its
 * current city to the flow, so observers see a change only through write or the refresh in
 * getCity.
 */
package fr.alrimex.edito.logic.user

import app.di.module
import configuration2.ConfigurationManager
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.logic.user.entity.UserCustomizationEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preferences.PreferenceStore
import theme.ThemeMode

/**
 * The user's customization (preferred topics, cities, current city, theme), kept as one JSON
 * value in the preferences. Before any change the current city is the configuration's default city.
 */
class CustomizationManager private constructor() {

    companion object {
        const val KEY_USER_CUSTOMIZATION = "CustomizationManager.KEY_USER_CUSTOMIZATION"

        /**
         * This is created eagerly with the companion, so building it runs the city initializer,
         * which reads the preferences at once. PreferenceStore and ConfigurationManager must
         * therefore be usable when this class is first touched.
         */
        val instance = CustomizationManager()
    }

    private val city = MutableStateFlow(read().currentCity)

    fun getTopics(): List<CustomizationTopicEntity> = read().topics

    /**
     * Each call re-reads the stored value and sets it on the flow before returning it. Collectors
     * see that as a new emission only if the city differs.
     */
    fun getCity(): StateFlow<CustomizationCityEntity?> = city.also { it.value = read().currentCity }

    fun read(): UserCustomizationEntity =
        PreferenceStore.instance.getString(KEY_USER_CUSTOMIZATION)?.let { json ->
            try {
                module.decodeFromString(UserCustomizationEntity.serializer(), json)
            } catch (e: Exception) {
                // An unparsable stored string counts as absent: the default is returned and the
                // bad string stays in place until the next write.
                null
            }
        } ?: ConfigurationManager.defaultCity.let { defaultCity ->
            UserCustomizationEntity(emptyList(), listOfNotNull(defaultCity), ThemeMode.AUTO, defaultCity)
        }

    fun write(customization: UserCustomizationEntity) {
        PreferenceStore.instance.putString(
            KEY_USER_CUSTOMIZATION,
            module.encodeToString(UserCustomizationEntity.serializer(), customization)
        )
        city.value = customization.currentCity
    }
}
