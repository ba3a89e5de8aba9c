/*
 * Wraps a deserialized response body with its status, and getOrThrow unwraps it or throws a
 * KnownRestException carrying any error text found in the payload.
 */
package fr.alrimex.edito.data

import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.article.dto.CommentPostDTO
import fr.alrimex.edito.data.user.dto.ResetPasswordDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import fr.alrimex.edito.data.user.dto.UserDisconnectionDTO
import kotlinx.serialization.Serializable
import java.net.HttpURLConnection

@Serializable
data class ResultDTO<T>(
    val status: StatusDTO,
    val data: T
) {
    // Throws the matching KnownRestException unless the status code is the success code.
    fun getOrThrow(): T {
        // Only these four payload types carry an error text; for any other type the detail passed
        // to the exception is null.
        val error = when (data) {
            is ResultUserDTO -> data.message
            is ResetPasswordDTO -> data.message
            is CommentPostDTO -> data.commentStatus
            is UserDisconnectionDTO -> data.message
            else -> null
        }
        // A non-null exception built from the status message is thrown before the code is checked,
        // so it wins even when the code is 200.
        KnownRestException.fromErrorCode(status.message, error)?.let { throw it }
        if (!(status.code != null && status.code.toInt() == HttpURLConnection.HTTP_OK)) {
            throw KnownRestException.fromHttpStatus(status.code?.toInt(), error)
        }
        return data
    }
}
