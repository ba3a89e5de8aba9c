/*
 * Turns an OkHttp ResponseBody into T by passing the loader strategy and the body to Serializer2.
 */
package app.serialization.retrofit

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer2
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T = serializer.fromResponseBody(loader, value)
}
