/*
 * Holds one immutable snapshot of the home screen's navigation: the tab bars, the current nav bar,
 * the selected tab and the selected topic. Each change goes through a with* method, which copies
 * the unchanged fields into a fresh instance. The subclass picked for that instance is the only
 * signal of what kind of change happened, and create starts the chain with Init. Every builder
 * here passes the tab list through unchanged.
 */
package fr.alrimex.edito.ui.home.state

import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

/**
 * Home tabs, nav bar and topic. Init is the first state, Refresh a new nav bar or tab (tabs are
 * rebuilt), Select a topic of the current nav bar.
 */
abstract class HomeNavState(
    val tabBars: List<TabBarEntity>,
    val navBarItem: NavBarItemV2Entity?,
    val selectedTab: TabBarEntity?,
    val selectedTopic: CustomizationTopicEntity?,
) {
    /**
     * Read-only aliases; each returns the same value as its constructor property.
     */
    val tabs get() = tabBars
    val navBar get() = navBarItem
    val topic get() = selectedTopic

    /**
     * The five subclasses add no state, so screens tell the changes apart only by a type check.
     */
    class Init(t: List<TabBarEntity>, n: NavBarItemV2Entity?, s: TabBarEntity?, c: CustomizationTopicEntity?) : HomeNavState(t, n, s, c)
    class Refresh(t: List<TabBarEntity>, n: NavBarItemV2Entity?, s: TabBarEntity?, c: CustomizationTopicEntity?) : HomeNavState(t, n, s, c)
    class Select(t: List<TabBarEntity>, n: NavBarItemV2Entity?, s: TabBarEntity?, c: CustomizationTopicEntity?) : HomeNavState(t, n, s, c)
    class Reselect(t: List<TabBarEntity>, n: NavBarItemV2Entity?, s: TabBarEntity?, c: CustomizationTopicEntity?) : HomeNavState(t, n, s, c)
    class Loading(t: List<TabBarEntity>, n: NavBarItemV2Entity?, s: TabBarEntity?, c: CustomizationTopicEntity?) : HomeNavState(t, n, s, c)

    fun withNavBarItem(item: NavBarItemV2Entity?): HomeNavState = Refresh(tabBars, item, selectedTab, selectedTopic)

    /**
     * The argument order differs from the constructors: here the tab comes before navBarItem,
     * while the constructors take the nav bar before the tab.
     */
    fun withSelection(tab: TabBarEntity?, navBarItem: NavBarItemV2Entity?, topic: CustomizationTopicEntity?): HomeNavState =
        Refresh(tabBars, navBarItem, tab, topic)

    /**
     * Keeps the nav bar and the tab as they are and yields Select rather than Refresh.
     */
    fun withTopic(topic: CustomizationTopicEntity): HomeNavState = Select(tabBars, navBarItem, selectedTab, topic)

    companion object {
        fun create(
            tabBars: List<TabBarEntity>,
            navBarItem: NavBarItemV2Entity?,
            selectedTab: TabBarEntity?,
            selectedTopic: CustomizationTopicEntity?,
        ): HomeNavState = Init(tabBars, navBarItem, selectedTab, selectedTopic)
    }
}
