/*
 * Turns a Retrofit request argument into an OkHttp RequestBody by passing the content type, the
 * saver strategy and the value to Serializer2.
 */
package app.serialization.retrofit

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer2
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody = serializer.toRequestBody(contentType, saver, value)
}
