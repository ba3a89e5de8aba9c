package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class TemplateEntity(
    val name: String? = null,
    val slug: String? = null,
    val slugs: List<String>? = null,
    val blocks: List<BlockEntity>
) : JavaSerializable {

    /**
     * True only when the first block's number exceeds 20; empty blocks or a null number give
     * false.
     */
    val isFirstBlockLong: Boolean
        get() = blocks.firstOrNull()?.number?.let {
            it > 20
        } ?: false

    // Sums the blocks matching the slug, leaving out the last block when isFirstBlockLong holds.
    fun sumBlockWeights(): Int {
        return blocks
            .filterIndexed { index, block ->
                block.matchesSlug(slug)
                        && (index != blocks.lastIndex || !isFirstBlockLong)
            }
            .sumOf {
                // Null numbers count as zero.
                it.number ?: 0
            }
    }
}
