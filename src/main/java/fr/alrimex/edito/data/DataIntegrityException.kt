package fr.alrimex.edito.data

/**
 * Thrown when a received payload (a DTO, a list or a description of what is missing) cannot be
 * turned into its entity.
 */
class DataIntegrityException(val data: Any?) : Exception("Data integrity error: $data")
