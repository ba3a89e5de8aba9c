/*
 * Holds a decoded comment id and status; each stays null when its key is missing, and nothing is
 * validated.
 */
package fr.alrimex.edito.data.article.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentPostDTO(
    @SerialName("comment_id")
    val commentId: String? = null,
    @SerialName("comment_status")
    val commentStatus: String? = null
)
