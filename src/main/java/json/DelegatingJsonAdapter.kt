package json

import com.squareup.moshi.JsonAdapter

/**
 * Reads JSON text through the Moshi adapter it wraps.
 */
class DelegatingJsonAdapter<T>(private val delegate: JsonAdapter<T>) {
    fun fromJson(json: String): T? = delegate.fromJson(json)
}
