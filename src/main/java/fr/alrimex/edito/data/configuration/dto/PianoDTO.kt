package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.PianoEntity
import kotlinx.serialization.Serializable

/**
 * The Piano analytics site settings of the configuration; all three keys are required.
 */
@Serializable
data class PianoDTO(
    val xtsd: String? = null,
    val xitiXtsite: String? = null,
    val xitiXtsiteTest: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): PianoEntity {
        if (xtsd == null || xitiXtsite == null || xitiXtsiteTest == null) throw DataIntegrityException(this)
        return PianoEntity(xtsd, xitiXtsite, xitiXtsiteTest)
    }
}
