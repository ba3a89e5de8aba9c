/*
 * Launches coroutines on the presenter's scope that fetch a topic page from HomeManager and report
 * loading, result and error to the caller's callbacks through collectSafely. Both methods treat a
 * missing page index as page 1 and bypass the cache for any later page.
 */
package app.home2

import app.cache.strategy.CacheKeyBuilder
import app.home.HomeManager
import app.presentation.BasePresenter
import app.presentation.mainContext
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.coroutines.launch

class HomePresenter(private val homeManager: HomeManager) : BasePresenter(mainContext()) {

    fun getCityTopic(
        strategyType: CacheKeyBuilder,
        topicPath: String,
        insee: String,
        index: Int?,
        onLoading: () -> Unit,
        onSuccess: (TopicMetaEntity?, List<BlockItem>) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        val indexValue = index ?: 1
        // Only the first page uses the caller's cache strategy: index 3 forces NO_CACHE, while
        // null or 1 keeps strategyType.
        val typeStrategy = if (index != null && index != 1) CacheKeyBuilder.NO_CACHE else strategyType
        val request = homeManager.getTopicData(typeStrategy, topicPath, insee, indexValue)
        // The result pair is split so that its first element (topic metadata, possibly null) and
        // second element (block list) become the two onSuccess arguments.
        collectSafely(request, onLoading, { onSuccess(it.first, it.second) }, onError)
    }

    fun getTopic(
        strategyType: CacheKeyBuilder,
        topicPath: String,
        index: Int?,
        onLoading: () -> Unit,
        onSuccess: (TopicMetaEntity?, List<BlockItem>) -> Unit,
        onError: (Throwable) -> Unit
    ) = scope.launch {
        val indexValue = index ?: 1
        val typeStrategy = if (index != null && index != 1) CacheKeyBuilder.NO_CACHE else strategyType
        // This is the same flow as getCityTopic, but no insee is passed, so the manager's default
        // for that parameter applies.
        val request = homeManager.getTopicData(typeStrategy, topicPath, page = indexValue)
        collectSafely(request, onLoading, { onSuccess(it.first, it.second) }, onError)
    }
}
