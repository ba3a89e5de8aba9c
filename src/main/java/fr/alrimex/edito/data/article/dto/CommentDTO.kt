/*
 * Converts a decoded comment tree into CommentEntity objects, calling itself on each child with
 * the same blocked-pseudo list. Missing required fields at any depth raise DataIntegrityException,
 * which stops conversion of the whole tree.
 */
package fr.alrimex.edito.data.article.dto

import app.time.parseInstant

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.CommentEntity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentDTO(
    @SerialName("avatar")
    private val avatar: AvatarDTO? = null,
    @SerialName("children")
    private val children: List<CommentDTO>? = null,
    @SerialName("comment_id")
    private val commentId: String? = null,
    @SerialName("deposit_date")
    private val depositDate: String? = null,
    @SerialName("pseudo")
    private val pseudo: String? = null,
    @SerialName("text")
    private val text: String? = null,
) {
    /**
     * The avatar may be absent and then stays null, but an avatar that is present and lacks type
     * or url still throws.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(blockedUserPseudos: List<String>): CommentEntity =
        if (depositDate == null || commentId == null || pseudo == null || text == null || children == null)
            throw DataIntegrityException(this)
        else {
            // Each child is converted before filtering, so a blocked reply with missing fields
            // still throws. This comment itself is kept whatever its pseudo.
            CommentEntity(
                commentId,
                pseudo,
                avatar?.toEntity(),
                depositDate.parseInstant(),
                text.replace("<br />", ""),
                // replies written by blocked users are left out
                children.map { it.toEntity(blockedUserPseudos) }.filterNot { it.pseudo in blockedUserPseudos }
            )
        }

}
