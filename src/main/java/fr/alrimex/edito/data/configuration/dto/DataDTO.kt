package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.DataEntity
import kotlinx.serialization.Serializable

@Serializable
/**
 * DataDTO matching JSON objects as follow:
 * ```
 * {
 *      "piano": { ... },
 *      "dfp": { ... }
 * }
 * ```
 */
data class DataDTO(
        val piano: PianoDTO? = null,
        val dfp: DfpDTO? = null
) {

    /**
     * Builds a DataEntity representation of the current data. Checks DataEntity's attributes validity.
     * @throws DataIntegrityException if DataDTO has no value, or invalid DataEntity's attributes.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): DataEntity {
        // Both sections are required. A missing one rejects the whole DTO, and the check lets
        // piano and dfp smart-cast to non-null below.
        if (piano == null || dfp == null) throw DataIntegrityException(this)
        return DataEntity(
                piano = piano.toEntity(),
                dfp = dfp.toEntity()
        )
    }
}
