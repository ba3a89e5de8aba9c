/*
 * Converts a decoded topic-search response into a SearchTopicsResponseWrapper. A non-blank error
 * throws KnownRestException, and a missing results block throws DataIntegrityException. Otherwise
 * each list item is converted on its own, and any item whose conversion fails is logged and
 * dropped.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicsResponseWrapper
import app.logging.LogFacade
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchTopicsDTO(
    val error: String? = null,
    val results: SearchTopicResultsDTO? = null,
) {

    fun toEntity(): SearchTopicsResponseWrapper {
        // This check runs before results is read, so an error string wins even when results are
        // also present.
        if(error?.isNotBlank() == true) throw KnownRestException(KnownRestException.KnownError.UNKNOWN, error)
        val results = this.results ?: throw DataIntegrityException(this)
        return SearchTopicsResponseWrapper(
            results.localities?.mapNotNull {
                // Catching per item keeps one malformed entry from failing the whole response:
                // three localities with one bad insee yield two entities.
                try {
                    it.toEntity()
                } catch (e: Throwable) {
                    LogFacade.error("Fail to parse locality (skipped): $it", e)
                    null
                }
            } ?: emptyList(),
            results.themas?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Throwable) {
                    LogFacade.error("Fail to parse locality (skipped): $it", e)
                    null
                }
            } ?: emptyList(),
            results.keywords?.mapNotNull {
                try {
                    it.toSearchTopicKeyword()
                } catch (e: Throwable) {
                    LogFacade.error("Failed to parse keywords (skipped): $it", e)
                    null
                }
            } ?: emptyList(),
        )
    }
}
