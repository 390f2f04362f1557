/*
 * Lets kotlinx.serialization store OffsetDateTime values as plain strings, writing them with
 * toString and reading them back with parse.
 */
package app.serialization

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes ISO-8601 offset date-times such as "2024-05-01T15:00:00-04:00".
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    /**
     * toString drops zero seconds, so 15:00:00 at offset -04:00 is written as 15:00-04:00, and
     * parse accepts that form.
     */
    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())

    /**
     * Malformed text makes this throw DateTimeParseException out of decoding.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
