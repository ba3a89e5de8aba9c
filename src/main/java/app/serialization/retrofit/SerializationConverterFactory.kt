/*
 * Lets Retrofit encode request bodies and decode response bodies through Serializer2. For each
 * declared Java type, it looks up a strategy and wraps it in a request or response converter, and
 * only requests use the content type.
 */
package app.serialization.retrofit

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer2
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Never returns null, so Retrofit, which uses the first factory that answers, sends every
        // body type here and skips converters added after this one.
        val saver = serializer.serializer(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val loader = serializer.serializer(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
