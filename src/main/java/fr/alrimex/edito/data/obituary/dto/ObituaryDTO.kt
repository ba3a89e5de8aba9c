/*
 * Deserializes an obituary payload, a locality URL plus a nullable list of notices, and converts
 * each notice into an ObituaryItemEntity whose date is parsed from the first publication string
 * and reduced to a local date.
 */
package fr.alrimex.edito.data.obituary.dto

import app.time.instantToLocalDate
import app.time.parseInstant
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.home.entity.ObituaryItemEntity
import kotlinx.serialization.Serializable

@Serializable
data class ObituaryDTO(
    val localityUrl: String? = null,

    val avisList: List<ItemDTO>? = null
) {

    @Serializable
    data class ItemDTO(
        val name: String? = null,
        val firstParutionDate: String? = null,
        val url: String? = null
    ) {
        @Throws(DataIntegrityException::class)
        fun toEntity() : ObituaryItemEntity {
            // Blank counts as missing, so a name made only of spaces fails too, and the exception
            // carries the whole item.
            if(name.isNullOrBlank() || firstParutionDate.isNullOrBlank() || url.isNullOrBlank())
                throw DataIntegrityException(this)

            return ObituaryItemEntity(
                name = this.name,
                publicationDate = this.firstParutionDate.parseInstant().instantToLocalDate(),
                url = this.url
            )
        }
    }
}
