/*
 * Holds the home screen's navigation selection (tab, nav bar item, topic) in one state flow and
 * loads paged content for the selected topic. The starting state is built from the configured tab
 * bars. selectTab, selectTopic and refreshNavBarState each read the current value, look up nav bar
 * items through the customization presenter and write a new state only when the selection changes.
 * load reads the selected topic, asks the home presenter for a page and publishes Loading, Success
 * or Failure to contentStateFlow, keeping blocks across pages. onCleared cancels both presenters.
 */
package fr.alrimex.edito.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.strategy.CacheKeyBuilder
import app.helpers.isWebUrl
import app.startup.PresenterLocator
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import fr.alrimex.edito.ui.home.state.HomeNavState as HomeUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ConfigState
import topic.NavigationTag

class HomeViewModel : ViewModel() {

    private val homePresenter by lazy { PresenterLocator.homePresenter }
    private val navBarRepository by lazy { PresenterLocator.userCustomizationPresenter }
    private val configRepository by lazy { PresenterLocator.configurationPresenter }

    /**
     * Built when the view model is created. The nav bar item is looked up by the DEFAULT page type
     * id, not by the first tab's path. With no tab bars, the selected tab is null.
     */
    val uiState = MutableStateFlow(
        configRepository.getTabBars().let { tabBars ->
            val navBarItem = navBarRepository.findNavBarItem(NavBarItemV2Entity.PageType.DEFAULT.id)
            val selectedTab = tabBars.firstOrNull()
            HomeUiState.create(
                tabBars = tabBars,
                navBarItem = navBarItem,
                selectedTab = selectedTab,
                selectedTopic = findSelectedTopic(
                    navBarItem = navBarItem,
                    defaultTopicPath = selectedTab?.topicPath,
                ),
            )
        }
    )

    /**
     * The uiState property already produces a JVM getter named getUiState, so this function needs
     * a different JVM name to avoid a signature clash.
     */
    @JvmName("uiStateFlow")
    fun getUiState(): StateFlow<HomeUiState> = uiState.asStateFlow()

    /**
     * Prefers the topic whose path equals defaultTopicPath and otherwise takes the first topic.
     * For items [a, b], a default of b gives b and a default of c gives a. It returns null for a
     * null item or an empty list.
     */
    private fun findSelectedTopic(
        navBarItem: NavBarItemV2Entity?,
        defaultTopicPath: String?,
    ): fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity? {
        navBarItem
            ?.navbarItems
            ?.firstOrNull { it.topicPath == defaultTopicPath }
            ?.let { return it }

        return navBarItem?.navbarItems?.firstOrNull()
    }

    fun isHomeSelected(): Boolean {
        return uiState.value.selectedTab?.topicPath == NavigationTag.HOME.tag
    }

    fun isWebTopicSelected(): Boolean {
        return uiState.value.selectedTopic?.topicPath?.isWebUrl() == true
    }

    fun refreshNavBarState() {
        val currentState = uiState.value
        val refreshedNavBarItem = navBarRepository.findNavBarItem(currentState.selectedTab?.topicPath)

        val currentNavBarItem = currentState.navBarItem
        // If the refreshed item is null, containsAll yields null, which is not true, so the check
        // fails and the state is rewritten.
        val isSameNavBarItem = refreshedNavBarItem?.id == currentNavBarItem?.id
            && refreshedNavBarItem?.navbarItems?.size == currentNavBarItem?.navbarItems?.size
            && refreshedNavBarItem?.navbarItems?.containsAll(currentNavBarItem?.navbarItems.orEmpty()) == true

        if (isSameNavBarItem) return

        uiState.update {
            // Builds from the snapshot read at the top of the method, not from the lambda's
            // argument.
            currentState.withNavBarItem(refreshedNavBarItem)
        }
    }

    fun selectTab(index: Int) {
        val currentState = uiState.value
        // indexOf gives -1 when no tab is selected or the selected tab is not in the list.
        val currentIndex = currentState.tabBars.indexOf(currentState.selectedTab)
        if (currentIndex == index) return

        // An out-of-range index gives null. If a tab was selected, the selection is cleared.
        val selectedTab = currentState.tabBars.getOrNull(index)
        if (selectedTab == currentState.selectedTab) return

        val refreshedNavBarItem = navBarRepository.findNavBarItem(selectedTab?.topicPath)
        uiState.update {
            currentState.withSelection(
                tab = selectedTab,
                navBarItem = refreshedNavBarItem,
                topic = findSelectedTopic(
                    navBarItem = refreshedNavBarItem,
                    defaultTopicPath = currentState.selectedTopic?.topicPath,
                ),
            )
        }
    }

    /**
     * Returns true when the topic ends up selected, including when it was already selected.
     */
    fun selectTopic(topicPath: String?, searchAllTabs: Boolean): Boolean {
        val currentState = uiState.value
        if (topicPath == currentState.selectedTopic?.topicPath) return true

        val currentNavBarTopic = currentState.navBarItem
            ?.navbarItems
            ?.firstOrNull { it.topicPath == topicPath }

        if (currentNavBarTopic != null) {
            uiState.update {
                currentState.withTopic(currentNavBarTopic)
            }
            return true
        }

        // The search stops here unless the caller allows looking through other tabs.
        if (!searchAllTabs) return false

        var targetTopic: fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity? = null
        var targetNavBarItem: NavBarItemV2Entity? = null
        // Tabs are checked in order, with one repository lookup per tab. Within a tab, topics are
        // also checked in order, so a web topic that matches by prefix can win over an exact match
        // listed after it.
        val targetTab = currentState.tabBars.firstOrNull { tab ->
            val navBarItem = navBarRepository.findNavBarItem(tab.topicPath) ?: return@firstOrNull false

            navBarItem.navbarItems.orEmpty().any { topic ->
                when {
                    topic.topicPath == topicPath -> {
                        targetTopic = topic
                        targetNavBarItem = navBarItem
                        true
                    }

                    topic.topicPath?.isWebUrl() != true -> false

                    // A web topic containing the first 20 characters of the requested path
                    // gets an automatic topic for that path added to its nav bar
                    topicPath != null && topicPath.length >= 20 &&
                        topic.topicPath?.contains(topicPath.substring(0, 20)) == true -> {
                        val autoTopic = CustomizationTopicEntity(topic.name, topicPath, true, 0, true)
                        // Appends the new topic to the nav bar item returned by the repository,
                        // changing that entity in place.
                        navBarItem.navbarItems = navBarItem.navbarItems.orEmpty() + autoTopic
                        targetTopic = autoTopic
                        targetNavBarItem = navBarItem
                        true
                    }

                    else -> false
                }
            }
        }

        if (targetTab != null) {
            uiState.update {
                currentState.withSelection(
                    tab = targetTab,
                    navBarItem = targetNavBarItem,
                    topic = targetTopic,
                )
            }
            return true
        }

        // A web URL found in no tab becomes a nameless topic on the current tab.
        if (topicPath?.isWebUrl() == true) {
            uiState.update {
                currentState.withTopic(
                    fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity("", topicPath, true, 0, true)
                )
            }
            return true
        }

        return false
    }

    private val contentState = MutableStateFlow<ConfigState<*>>(ConfigState.Idle)

    val contentStateFlow: StateFlow<ConfigState<*>> = contentState.asStateFlow()

    private val errorState = MutableStateFlow<Throwable?>(null)
    val errorFlow = errorState.asStateFlow()

    private var loadJob: Job? = null

    /**
     * Holds the blocks of every page loaded so far for the current topic.
     */
    private var blocks: List<BlockItem> = ArrayList()

    /**
     * Pages are counted from 1.
     */
    private var page = 1


    fun load(loadMore: Boolean = false) {
        val topic = uiState.value.selectedTopic?.topicPath ?: return
        // The LIVE topic is not paged.
        if (loadMore && topic == NavigationTag.LIVE.tag) return
        if (loadJob?.isActive == true) loadJob?.cancel()
        page = if (loadMore) page + 1 else 1
        // Captured so onError only rolls page back if no later call has changed it. For example, a
        // failed request for page 3 sets page back to 2.
        val requestedPage = page
        viewModelScope.launch {
            // The job returned by getTopic is kept so the next load can cancel it. On success, two
            // states are published in turn: first the topic metadata, then the page paired with a
            // copy of the blocks.
            loadJob = homePresenter.getTopic(
                strategyType = CacheKeyBuilder.CACHE_THEN_ASYNC,
                topicPath = topic,
                index = page,
                onLoading = {
                    contentState.update { ConfigState.Loading }
                },
                onSuccess = { topicMeta, newBlocks ->
                    blocks = mutableListOf<BlockItem>().apply {
                        // Loading more appends the new blocks to the kept ones. A fresh load
                        // replaces them.
                        if (loadMore) {
                            addAll(blocks)
                            if (newBlocks.isNotEmpty()) addAll(newBlocks)
                        } else {
                            addAll(newBlocks)
                        }
                    }
                    contentState.update { ConfigState.Success(topicMeta) }
                    contentState.update { ConfigState.Success(page to blocks.toList()) }
                },
                onError = { throwable ->
                    if (loadMore && page == requestedPage) page = requestedPage - 1
                    contentState.update { ConfigState.Failure(throwable) }
                },
            )
        }
    }

    /**
     * Reported errors are kept in errorFlow until a later error replaces them.
     */
    fun setError(error: Throwable) {
        errorState.update { error }
    }

    /**
     * The presenters are cancelled before the base cleanup runs.
     */
    override fun onCleared() {
        homePresenter.cancel()
        navBarRepository.cancel()
        super.onCleared()
    }

    /**
     * The message includes the URL, which may be null.
     */
    data class WebViewFailedToLoadError(private val url: String?) :
        Error("Failed to load webview of url: $url")

}
