/*
 * Holds one item keyed by article and item ids, with flags, timestamps and topic, in a form both
 * kotlinx and Java serialization accept.
 */
package fr.alrimex.edito.logic.article.entity

import java.time.Instant
import kotlinx.serialization.Serializable
import app.time.InstantSerializer

/**
 * updateDate and url are nullable, so readers must handle items carrying neither.
 */
@Serializable
data class LiveItemEntity(
    val articleId: String,
    val itemId: String,
    val title: String,
    val free: Boolean,
    @Serializable(with = InstantSerializer::class) val creationDate: Instant,
    @Serializable(with = InstantSerializer::class) val updateDate: Instant?,
    val url: String?,
    val urgent: Boolean,
    val topicPath: String,
    val topicName: String
) : java.io.Serializable
