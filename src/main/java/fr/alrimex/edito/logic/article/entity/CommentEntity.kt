/*
 * Holds one comment as an immutable tree node: replies sit in children as further comments, so a
 * thread nests to any depth.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.user.entity.AvatarEntity
import java.time.Instant
import kotlinx.serialization.Serializable
import app.time.InstantSerializer

/**
 * Kotlinx has no built-in Instant format, hence InstantSerializer.
 */
@Serializable
data class CommentEntity(
    val id: String,
    val pseudo: String,
    val avatar: AvatarEntity?,
    @Serializable(with = InstantSerializer::class) val datetime: Instant,
    val text: String,
    val children: List<CommentEntity>
) : java.io.Serializable
