/*
 * Lets java.time.LocalDate fields take part in kotlinx.serialization by converting to
 * kotlinx.datetime.LocalDate and delegating to its serializer.
 */
package app.time

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    /**
     * Declared as a string primitive because the delegated serializer writes the date as ISO text.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: LocalDate) {
        kotlinx.datetime.LocalDate.serializer().serialize(encoder, value.toKotlinLocalDate())
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        // Parsing errors from malformed text come from the kotlinx serializer and are not caught
        // here.
        val iso = kotlinx.datetime.LocalDate.serializer().deserialize(decoder)
        return iso.toJavaLocalDate()
    }
}
