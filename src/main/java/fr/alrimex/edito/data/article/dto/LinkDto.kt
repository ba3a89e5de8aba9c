/*
 * Parses a named link from JSON and converts it to a LinkEntity, throwing DataIntegrityException
 * when either field is null.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.LinkEntity
import kotlinx.serialization.Serializable

@Serializable
data class LinkDto(
    val name: String? = null,
    val url: String? = null
) {
    override fun toString(): String {
        return "LinkDto(name=$name, url=$url)"
    }

    @Throws(DataIntegrityException::class)
    fun toLinkEntity(): LinkEntity {
        // Only null is refused here; empty or blank strings pass through.
        if(name == null || url == null){
            throw DataIntegrityException(this)
        }
        return LinkEntity(name, url)
    }

}
