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
     * Tests the first block, not the last: true only when its number exceeds 20; empty blocks or a
     * null number give false.
     */
    val isLastBlockLong: Boolean
        get() = blocks.firstOrNull()?.number?.let {
            it > 20
        } ?: false

    // Sums the blocks matching the slug, leaving out the last block when isLastBlockLong holds.
    fun sumBlockWeights(): Int {
        return blocks
            .filterIndexed { index, block ->
                block.matchesSlug(slug)
                        && (index != blocks.lastIndex || !isLastBlockLong)
            }
            .sumOf {
                // Null numbers count as zero.
                it.number ?: 0
            }
    }
}
