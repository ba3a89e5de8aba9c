/*
 * Holds one topic opt-in record as three optional strings and moves it between a serial format and
 * the domain layer. The nested Serializer maps name, link and status to a three-element structure
 * in both directions and keeps any absent field as null. After decoding, callers turn the DTO into
 * a TopicOptInEntity with toEntity, which is where missing fields are rejected. The element
 * indices 0, 1 and 2 are shared by the descriptor, deserialize and serialize, so all three must
 * stay in step.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.TopicOptInEntity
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
 * Every field defaults to null, so a structure with missing keys still decodes. The check for
 * missing fields is left to toEntity rather than done during decoding.
 */
@Serializable(with = TopicOptInDTO.Companion.Serializer::class)
data class TopicOptInDTO(
    val name: String? = null,
    val link: String? = null,
    val status: String? = null
) {
    /**
     * Builds the entity from the three strings once all of them are present; a DTO with any null
     * field cannot be converted.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): TopicOptInEntity {
        // One missing value is enough to fail, for example name and link set but status absent.
        // The DTO itself goes into the exception, and inside this branch the three values are
        // known to be non-null.
        if (name == null || link == null || status == null) {
            throw DataIntegrityException(this)
        }
        return TopicOptInEntity(
            name, link, status
        )
    }

    companion object {
        object Serializer : KSerializer<TopicOptInDTO> {
            /**
             * The serial name is the class's full Java name. Each element is optional, so a format
             * may leave it out without a decoding error.
             */
            override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor(TopicOptInDTO::class.java.name) {
                    // Element names come from the property references, so renaming a property also
                    // renames its key in the serialized form. Declaration order fixes the indices:
                    // name is 0, link is 1 and status is 2.
                    element<String?>(TopicOptInDTO::name.name, isOptional = true)
                    element<String?>(TopicOptInDTO::link.name, isOptional = true)
                    element<String?>(TopicOptInDTO::status.name, isOptional = true)
                }

            /**
             * Starts with all three locals at null, so any element the input never supplies stays
             * null in the returned DTO.
             */
            override fun deserialize(decoder: Decoder): TopicOptInDTO {
                with(decoder) {

                    var name: String? = null
                    var link: String? = null
                    var status: String? = null

                    with(decoder.beginStructure(descriptor)) {
                        // A format that promises every element in declaration order lets the
                        // fields be read by fixed index, with no lookup.
                        if (decodeSequentially()) {
                            name =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 0,
                                    deserializer = String.serializer()
                                )
                            link =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 1,
                                    deserializer = String.serializer()
                                )
                            status =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 2,
                                    deserializer = String.serializer()
                                )
                        } else {
                            // Otherwise the decoder reports which element comes next, so keys may
                            // arrive in any order or be skipped.
                            while (true) {
                                // If a key repeats, the value already read is passed as
                                // previousValue. For a plain String, the newly decoded value is
                                // the one kept.
                                when (val index = decodeElementIndex(descriptor)) {
                                    0 -> {
                                        name =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = name
                                            )
                                    }
                                    1 -> {
                                        link =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = link
                                            )
                                    }
                                    2 -> {
                                        status =
                                            decodeNullableSerializableElement(
                                                descriptor = descriptor,
                                                index = index,
                                                deserializer = String.serializer(),
                                                previousValue = status
                                            )
                                    }
                                    // The loop ends only on DECODE_DONE. Any index other than 0, 1
                                    // or 2 stops decoding with a SerializationException.
                                    CompositeDecoder.DECODE_DONE -> break
                                    else -> throw SerializationException("An unknown field for index $index")
                                }
                            }
                        }
                        // Closes the structure once every element has been read, so the decoder
                        // can move on past it.
                        endStructure(descriptor)
                    }

                    return TopicOptInDTO(
                        name = name,
                        link = link,
                        status = status
                    )
                }
            }

            /**
             * Writes each property at the same index that deserialize reads it from.
             */
            override fun serialize(encoder: Encoder, value: TopicOptInDTO) {
                with(encoder) {
                    with(beginStructure(descriptor)) {
                        val SELF = value
                        // A null field is left out unless the format asks for default values to be
                        // written. Because the default is null, a skipped field decodes back to
                        // null.
                        if (shouldEncodeElementDefault(descriptor, 0) || SELF.name != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                serializer = String.serializer(),
                                value = SELF.name
                            )
                        }
                        if (shouldEncodeElementDefault(descriptor, 1) || SELF.link != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                serializer = String.serializer(),
                                value = SELF.link
                            )
                        }
                        if (shouldEncodeElementDefault(descriptor, 2) || SELF.status != null) {
                            encodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                serializer = String.serializer(),
                                value = SELF.status
                            )
                        }
                        // Closes the structure that was opened with beginStructure on the same
                        // descriptor.
                        endStructure(descriptor)
                    }
                }
            }

        }


    }

}
