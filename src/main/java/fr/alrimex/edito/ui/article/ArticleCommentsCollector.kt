/*
 * Collects comment-loading states and forwards only successful results to the article screen's
 * comments adapter.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.CommentEntity
import state.ConfigState as Resource
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class ArticleCommentsCollector(private val activity: ArticleActivity) :
    FlowCollector<Resource<List<CommentEntity>>> {
    /**
     * Idle, Loading and Error lead to no submit call, so the adapter receives nothing until a
     * Success arrives.
     */
    override suspend fun emit(value: Resource<List<CommentEntity>>) {
        when (value) {
            Resource.Idle, Resource.Loading -> {
                // Do nothing
            }
            is Resource.Error -> {
                // Errors are ignored
            }
            is Resource.Success -> {
                activity.getCommentsAdapterOf().submitComments(value.data)
            }
        }
    }
}
