/*
 * Runs topic and city searches for the UI. Each call launches a coroutine in the presenter's
 * main-context scope, gets a flow for the query from TopicManager, and hands the loading, success
 * and error callbacks to collectSafely. The returned Job lets the caller cancel a search still in
 * progress.
 */
package topic2

import app.presentation.BasePresenter
import app.presentation.CoroutineContexts
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicsResponseWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import topic.TopicManager

class TopicPresenter constructor(private val topicManager: TopicManager) : BasePresenter(CoroutineContexts.mainContext) {

    fun searchAllTopics(query: String, onLoading: () -> Unit, onSuccess: (SearchTopicsResponseWrapper) -> Unit, onError: (Throwable) -> Unit): Job {
        return scope.launch {
            val flow = topicManager.searchTopics(query)
            flow.collectSafely(onLoading, onSuccess, onError)
        }
    }

    fun searchCities(query: String, onLoading: () -> Unit, onSuccess: (List<SearchTopicResultEntity.LocalityEntity>) -> Unit, onError: (Throwable) -> Unit): Job {
        return scope.launch {
            val flow = topicManager.searchCities(query)
            flow.collectSafely(onLoading, onSuccess, onError)
        }
    }

}
