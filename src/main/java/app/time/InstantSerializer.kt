/*
 * Lets java.time.Instant fields take part in kotlinx.serialization by converting them to and from
 * kotlinx.datetime.Instant and delegating to its serializer.
 */
package app.time

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [Instant] through the kotlinx.datetime.Instant serializer.
 */
object InstantSerializer : KSerializer<Instant> {
    /**
     * Declared as a string primitive because the delegated kotlinx serializer encodes instants as
     * ISO-8601 text.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.time.Instant", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Instant) {
        // toKotlinInstant keeps only milliseconds, so a round trip through this serializer loses
        // any finer precision.
        kotlinx.datetime.Instant.serializer().serialize(encoder, value.toKotlinInstant())
    }

    override fun deserialize(decoder: Decoder): Instant {
        return kotlinx.datetime.Instant.serializer().deserialize(decoder).toJavaInstant()
    }
}
