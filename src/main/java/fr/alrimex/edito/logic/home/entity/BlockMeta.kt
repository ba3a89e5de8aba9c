/*
 * Holds a block's slug, showNext flag, image and piano values. It can be serialized both by
 * kotlinx.serialization and by Java serialization, and is built from a configuration BlockEntity.
 */
package fr.alrimex.edito.logic.home.entity

import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import kotlinx.serialization.Serializable

@Serializable
data class BlockMeta(
    val slug: String?,
    val showNext: Boolean,
    val image: String?,
    val piano: String?,
) : java.io.Serializable {

    companion object {

        /**
         * Copies each field and turns blank strings into null, so both "" and "  " become null.
         * The showNext value passes through unchanged.
         */
        fun fromBlockEntity(block: BlockEntity): BlockMeta = BlockMeta(
            slug = block.slug?.takeIf { it.isNotBlank() },
            showNext = block.showNext,
            image = block.image?.takeIf { it.isNotBlank() },
            piano = block.piano?.takeIf { it.isNotBlank() },
        )

    }

}
