/*
 * Holds one topic's paged block list for the UI. load asks the home presenter for one page, using
 * the city variant when a city id is given, and its callbacks push Loading, Success or Error into
 * a state flow that uiState exposes read-only. Appended pages are joined onto blockItems, while a
 * non-append load restarts at page 1. Bookmark calls go straight to the preferences repository,
 * and clearing the view model cancels the presenter.
 */
package topic3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.strategy.CacheKeyBuilder
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import app.home2.HomePresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.startup.PresenterLocator
import state.ConfigState as VisibilityEnum
import presentation.user.PreferencesRepository as TopicPreferencesRepository

class TopicViewModel : ViewModel() {
    private val repository: HomePresenter by lazy {
        PresenterLocator.homePresenter
    }

    private val bookmarkRepository: TopicPreferencesRepository by lazy {
        PresenterLocator.userCustomizationPresenter
    }

    private val state =
        MutableStateFlow<VisibilityEnum<Pair<TopicMetaEntity?, List<BlockItem>>>>(
            VisibilityEnum.Initial
        )

    val uiState: StateFlow<VisibilityEnum<Pair<TopicMetaEntity?, List<BlockItem>>>> =
        state.asStateFlow()

    private var blockItems: MutableList<BlockItem> = arrayListOf()

    private var page: Int = 1

    fun isBookmarked(topicPath: String) =
        bookmarkRepository.hasTopic(topicPath)

    fun load(topicPath: String, cityId: String?, append: Boolean = false) =
        viewModelScope.launch {
            // The page advances before the request, so two append calls fetch pages 2 then 3, and
            // any non-append load resets it to 1.
            page = if (append) page + 1 else 1
            val requestedPage = page
            val onStart = { state.update { VisibilityEnum.Loading } }
            val onSuccess = { metaEntity: TopicMetaEntity?, resultItems: List<BlockItem> ->
                val items =
                    ArrayList<BlockItem>().apply {
                        // An append keeps the earlier items and adds the new page after them,
                        // while a fresh load replaces them with the result.
                        if (append) {
                            addAll(blockItems)
                            if (resultItems.isNotEmpty()) {
                                addAll(resultItems)
                            }
                        } else {
                            addAll(resultItems)
                        }
                    }
                blockItems = items
                state.update { VisibilityEnum.Success(metaEntity to items.toList()) }
            }
            // This rolls back an append's increment so the next append retries the same page, but
            // only if no later load has moved page since; for example, a failing page 3 sets page
            // back to 2.
            val onError = { throwable: Throwable ->
                if (append && page == requestedPage) page = requestedPage - 1
                state.update { VisibilityEnum.Error(throwable) }
            }
            // A null or blank city id selects the plain topic request.
            if (cityId.isNullOrBlank()) {
                repository.getTopic(
                    CacheKeyBuilder.CACHE_THEN_ASYNC,
                    topicPath,
                    page,
                    onStart,
                    onSuccess,
                    onError
                )
            } else {
                repository.getCityTopic(
                    CacheKeyBuilder.CACHE_THEN_ASYNC,
                    topicPath,
                    cityId,
                    page,
                    onStart,
                    onSuccess,
                    onError
                )
            }
        }

    fun refresh(topicPath: String, cityId: String?) = load(topicPath, cityId)

    fun toggleBookmark(topicPath: String, name: String?): Boolean {
        // An explicit name wins, a blank one falls back to the loaded meta's name, and without
        // either the toggle does nothing and reports false.
        val bookmarkName =
            if (name.isNullOrBlank()) {
                (state.value as? VisibilityEnum.Success)?.value?.first?.name
            } else {
                name
            } ?: return false
        // The result is the new bookmark state: true when added, false when removed.
        val isBookmarked = !bookmarkRepository.hasTopic(topicPath)
        if (isBookmarked) {
            bookmarkRepository.addTopic(bookmarkName, topicPath)
        } else {
            bookmarkRepository.removeTopic(topicPath)
        }
        return isBookmarked
    }

    override fun onCleared() {
        repository.cancel()
        super.onCleared()
    }
}
