/*
 * Builds a Retrofit converter factory that uses this serialization format for bodies of
 * contentType.
 */
package app.serialization.retrofit

import kotlinx.serialization.SerialFormat
import okhttp3.MediaType
import retrofit2.Converter

fun SerialFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
    SerializationConverterFactory(contentType, Serializer2.Format(this))
