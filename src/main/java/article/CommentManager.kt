/*
 * Fetches, posts and reports article comments through the comments data source, and keeps a list
 * of blocked user ids in PreferenceStore under one key. blockUser writes that list and getComments
 * reads it. Each call returns a cold Flow that emits one value. getComments reads the blocked list
 * when it is called, not when the flow is collected.
 */
package article

import app.comments.CommentsDataSource
import app.logging.LogFacade
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.serializer
import preferences.PreferenceStore

class CommentManager constructor(private val commentsDataSource: CommentsDataSource) {

    suspend fun blockUser(userId: String): Flow<String> = flow {
        // Appends the id to the stored list and saves it again; nothing removes duplicates, so
        // blocking the same user twice stores the id twice.
        PreferenceStore.put(KEY_BLOCKED_USERS, (PreferenceStore.get(KEY_BLOCKED_USERS, String.serializer()) + userId).toList(), String.serializer())
        emit(userId)
    }

    suspend fun getComments(articleId: String): Flow<List<CommentEntity>> {
        val blockedUsers: List<String> = PreferenceStore.get(KEY_BLOCKED_USERS, String.serializer())

        return flow {
            commentsDataSource.listComments(articleId)
                    .mapNotNull { userCommentDTO ->
                        try {
                            userCommentDTO.toEntity(blockedUsers)
                        } catch (e: Throwable) {
                            LogFacade.warn("Fail to parse comment (skipped): $userCommentDTO")
                            null
                        }
                    }.filterNot {
                        // Hide comments written by users the reader has blocked
                        blockedUsers.contains(it.pseudo)
                    }
                    .let { emit(it) }
        }
    }

    suspend fun postComment(articleId: String, text: String, pseudo: String?): Flow<String> = flow {
        val result = commentsDataSource.postComment(articleId, text, pseudo)
        val message = result.status.message ?: ERROR_UNDEFINED
        val commentId = result.data.commentId

        // Since a null message becomes ERROR_UNDEFINED, any blank id throws here unless the server
        // message is exactly empty; e.g. message "Too long" with no id throws "Too long".
        if (commentId.isNullOrBlank() && message.isNotEmpty()) {
            throw KnownRestException(KnownRestException.KnownError.UNKNOWN, message)
        }

        // A null code fails; any code containing "200" passes.
        if (result.status.code?.contains("200") != true || commentId.isNullOrBlank()) {
            throw KnownRestException(KnownRestException.KnownError.UNKNOWN, ERROR_UNDEFINED)
        }

        emit(commentId)
    }

    suspend fun reportComment(reason: String, commentId: String): Flow<String> = flow {
        val result = commentsDataSource.reportComment(reason, commentId)
        val status = result.data
        // The response data serves as both the success value and the error text; blank data always
        // throws the generic message.
        if (result.status.code?.contains("200") != true || status.isBlank()) {
            throw Exception(if (status.isBlank()) "ERROR Undefined" else status)
        }
        emit(status)
    }

    companion object {
        private const val KEY_BLOCKED_USERS = "CommentManager.KEY_BLOCKED_USERS"
        private const val ERROR_UNDEFINED = "ERROR UNDEFINED"
    }
}
