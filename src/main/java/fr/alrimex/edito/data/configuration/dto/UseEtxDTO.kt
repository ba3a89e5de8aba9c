/*
 * Carries the ETX usage settings as three optional strings between a serial format and the domain
 * layer. A hand-written KSerializer reads and writes active, visibility and enableAds as a
 * three-element structure, leaving missing keys as null. toEntity then checks that all three are
 * present and builds a UseEtxEntity, turning enableAds into a Boolean while the other two stay
 * strings. Indices 0 to 2 tie the descriptor, deserialize and serialize together, so adding or
 * reordering a field means changing all of them.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.UseEtxEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * All three properties default to null, so partial input decodes without error. Rejection happens
 * later, in toEntity.
 */
@Serializable(with = UseEtxDTO.Companion.Serializer::class)
data class UseEtxDTO(
    val active: String? = null,
    val visibility: String? = null,
    val enableAds: String? = null,
) {

    /**
     * Produces the domain entity only when every field is set. Only enableAds changes type on the
     * way across.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): UseEtxEntity {
        // Any single null field fails the conversion, and the DTO is handed to the exception. Past
        // this check the compiler treats all three values as non-null.
        if (active == null || visibility == null || enableAds == null) {
            throw DataIntegrityException(this)
        }
        // String.toBoolean yields true only for "true" in any letter case. For example, "TRUE"
        // gives true, while "yes", "1" and "" all give false, and none of them raise an error.
        return UseEtxEntity(
            active, visibility, enableAds.toBoolean()
        )
    }

    companion object {
        object Serializer : KSerializer<UseEtxDTO> {
            /**
             * The descriptor is named after the class's full Java name, and each of its three
             * elements is optional.
             */
            override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor(UseEtxDTO::class.java.name) {
                    // Keys are taken from the property names, so a rename changes the serialized
                    // key as well. The order of these lines sets the indices: active is 0,
                    // visibility is 1 and enableAds is 2.
                    element<String?>(UseEtxDTO::active.name, isOptional = true)
                    element<String?>(UseEtxDTO::visibility.name, isOptional = true)
                    element<String?>(UseEtxDTO::enableAds.name, isOptional = true)
                }

            /**
             * The locals start as null and keep that value for any element the input lacks. That
             * is how an omitted key becomes a null property.
             */
            override fun deserialize(decoder: Decoder): UseEtxDTO {
                with(decoder) {

                    var active: String? = null
                    var visibility: String? = null
                    var enableAds: String? = null

                    with(decoder.beginStructure(descriptor)) {
                        // In sequential mode the format supplies every element in declaration
                        // order, so each is read at its fixed index.
                        if (decodeSequentially()) {
                            active =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 0,
                                    deserializer = String.serializer()
                                )
                            visibility =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 1,
                                    deserializer = String.serializer()
                                )
                            enableAds =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 2,
                                    deserializer = String.serializer()
                                )
                        } else {
                            // In the usual mode, keys can come in any order and any of them may be
                            // absent. The loop asks the decoder for the next index each time.
                            while (true) {
                                // Passing the current value as previousValue covers a key that
                                // appears twice. For a String, the later value takes its place.
                                when (val index = decodeElementIndex(descriptor)) {
                                    0 -> {
                                        active =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = active
                                            )
                                    }
                                    1 -> {
                                        visibility =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = visibility
                                            )
                                    }
                                    2 -> {
                                        enableAds =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = enableAds
                                            )
                                    }
                                    // DECODE_DONE ends the structure. An index the descriptor does
                                    // not define raises a SerializationException instead of being
                                    // skipped.
                                    CompositeDecoder.DECODE_DONE -> break
                                    else -> throw SerializationException("An unknown field for index $index")
                                }
                            }
                        }
                        // Must follow the reads so the decoder leaves the structure's scope before
                        // the DTO is built.
                        endStructure(descriptor)
                    }

                    return UseEtxDTO(
                        active = active,
                        visibility = visibility,
                        enableAds = enableAds
                    )
                }
            }

            /**
             * Mirrors deserialize: each property is written at the index it is read from.
             */
            override fun serialize(encoder: Encoder, value: UseEtxDTO) {
                with(encoder) {
                    with(beginStructure(descriptor)) {
                        val SELF = value
                        // Null fields are skipped unless the format requests defaults. Skipping is
                        // lossless here, because decoding restores the null default.
                        if (shouldEncodeElementDefault(descriptor, 0) || SELF.active != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                serializer = String.serializer(),
                                value = SELF.active
                            )
                        }
                        if (shouldEncodeElementDefault(descriptor, 1) || SELF.visibility != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                serializer = String.serializer(),
                                value = SELF.visibility
                            )
                        }
                        if (shouldEncodeElementDefault(descriptor, 2) || SELF.enableAds != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                serializer = String.serializer(),
                                value = SELF.enableAds
                            )
                        }
                        // Ends the structure opened with beginStructure; without it the encoder's
                        // output for this object is not closed.
                        endStructure(descriptor)
                    }
                }
            }

        }


    }

}
