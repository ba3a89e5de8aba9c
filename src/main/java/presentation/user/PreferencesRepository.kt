/*
 * Reads and edits the user's customization entity through the manager. Every setter reads the
 * whole entity, applies one copy change and writes the whole entity back, so no edit is held in
 * memory between calls. Topics and cities are matched by topicPath throughout, and topic positions
 * are rewritten to 0..n-1 on removal and on save. Nav bars join a configured item list with the
 * preferred topics it lacks, falling back to the older nav bar list for the default page only.
 */
package presentation.user

import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import configuration2.ConfigurationManager
import customization.CustomizationTopicsWrapper
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.user.CustomizationManager
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.logic.user.entity.UserCustomizationEntity
import theme.ThemeMode

/**
 * The user's customization as the screens use it: theme, cities, preferred topics (bookmarked
 * topics included) and the nav bars with those topics. Stored through CustomizationManager.
 */
class PreferencesRepository : BasePresenter(CoroutineContexts.mainContext()) {

    private val manager = CustomizationManager.instance

    /**
     * The read, the change and the write happen in one call. Two edits that must land together
     * belong in one change lambda, since a separate update reads the entity afresh.
     */
    private fun update(change: (UserCustomizationEntity) -> UserCustomizationEntity) =
        manager.write(change(manager.read()))

    // Theme
    fun getThemeMode(): ThemeMode = manager.read().theme

    fun setThemeMode(mode: ThemeMode) = update { it.copy(theme = mode) }

    /**
     * JvmName is needed because the property's default JVM getter name would clash with
     * getThemeMode.
     */
    val themeMode: ThemeMode
        @JvmName("themeModeValue") get() = getThemeMode()

    // Cities
    fun getSelectedCity(): CustomizationCityEntity? = manager.read().currentCity

    fun getCities(): List<CustomizationCityEntity> = manager.read().cities

    fun setCity(city: CustomizationCityEntity) = update { it.copy(currentCity = city) }

    fun selectCity(city: CustomizationCityEntity) = setCity(city)

    /**
     * A city whose topicPath is already listed leaves the entity unchanged, though it is still
     * written back.
     */
    fun addCity(city: CustomizationCityEntity) = update {
        if (it.cities.any { c -> c.topicPath == city.topicPath }) it else it.copy(cities = it.cities + city)
    }

    /** Removing the current city makes the first remaining city current. */
    fun removeCity(city: CustomizationCityEntity) = update {
        // Example: with cities A, B, C and A current, removing A leaves B, C with B current, while
        // removing B keeps A current. Removing the last city leaves no current city.
        val cities = it.cities.filterNot { c -> c.topicPath == city.topicPath }
        it.copy(
            cities = cities,
            currentCity = if (it.currentCity?.topicPath == city.topicPath) cities.firstOrNull() else it.currentCity
        )
    }

    // Topics: preferred topics in their order, with positions 0..n-1
    fun hasTopic(topicPath: String): Boolean = manager.read().topics.any { it.topicPath == topicPath }

    fun addTopic(topic: CustomizationTopicEntity) = update {
        // A new topic is switched on and gets the next position, so with three topics stored it
        // gets position 3; a known topicPath is ignored.
        if (it.topics.any { t -> t.topicPath == topic.topicPath }) it
        else it.copy(topics = (it.topics + topic.copy(state = true, position = it.topics.size)))
    }

    /**
     * The -1 position is replaced by the add above.
     */
    fun addTopic(name: String, topicPath: String) =
        addTopic(CustomizationTopicEntity(name, topicPath, true, -1, false))

    fun removeTopic(topic: CustomizationTopicEntity) = removeTopic(topic.topicPath)

    fun removeTopic(topicPath: String) = update {
        // The remaining topics are renumbered: x at 0, y at 1 and z at 2, minus y, give x at 0 and
        // z at 1.
        it.copy(topics = it.topics.filterNot { t -> t.topicPath == topicPath }
            .mapIndexed { index, t -> t.copy(position = index) })
    }

    fun saveTopics(topics: List<CustomizationTopicEntity>) = update {
        // The given list order becomes the stored order, with each topic switched on.
        it.copy(topics = topics.mapIndexed { index, t -> t.copy(state = true, position = index) })
    }

    /** Preferred topics, and the configuration's opt-in topics switched on when preferred. */
    fun getCustomization(): CustomizationTopicsWrapper {
        // Read once, so every opt-in is checked against the same list.
        val preferred = manager.read().topics
        return CustomizationTopicsWrapper(
            preferredTopics = preferred,
            optinTopics = ConfigurationManager.topicOptins.map { optin ->
                CustomizationTopicEntity(optin.name, optin.link, preferred.any { it.topicPath == optin.link }, -1, false)
            }
        )
    }

    // Nav bars: the configured items followed by the preferred topics they lack
    fun findNavBarItem(id: String?): NavBarItemV2Entity? {
        // A v2 nav bar with this id wins. Otherwise the older nav bar list is used only for the
        // default page id and only when it has items, and anything else gives null.
        val navBar = ConfigurationManager.navBarV2.firstOrNull { it.id == id }
            ?: NavBarItemV2Entity.fromItems(ConfigurationManager.navBar)
                .takeIf { id == NavBarItemV2Entity.PageType.DEFAULT.id && it.navbarItems.isNotEmpty() }
            ?: return null
        val items = navBar.navbarItems
        // Preferred topics already in the nav bar are not repeated: items actu and sport with
        // preferred sport and culture give actu, sport and culture.
        return navBar.copy(navbarItems = items + manager.read().topics.filter { t -> items.none { it.topicPath == t.topicPath } })
    }

    /**
     * An unknown id gives an empty nav bar carrying that id, never null.
     */
    fun getNavBarItem(id: String): NavBarItemV2Entity =
        findNavBarItem(id) ?: NavBarItemV2Entity(id, null, null, emptyList())
}
