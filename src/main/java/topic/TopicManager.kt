/*
 * Exposes topic searches as cold flows: each collection queries the data source again, and
 * searchCities emits only the localities of that result.
 */
package topic

import kotlinx.coroutines.flow.flow
import topicsearch.TopicDataSource

class TopicManager(private val topicDataSource: TopicDataSource) {

    suspend fun searchCities(query: String) = flow {
        val answer = topicDataSource.searchTopics(query).toEntity()
        emit(answer.localities)
    }

    suspend fun searchTopics(query: String) = flow {
        val answer = topicDataSource.searchTopics(query).toEntity()
        emit(answer)
    }

}
