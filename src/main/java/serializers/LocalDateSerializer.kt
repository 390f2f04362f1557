/*
 * Stores a LocalDate as one string in LocalDate's ISO form, year-month-day, and reads it back with
 * LocalDate.parse. A string in any other form makes parse throw, which fails the decode.
 */
package serializers

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a LocalDate as its ISO text, e.g. "2026-12-14".
 */
object LocalDateSerializer : KSerializer<LocalDate> {
    /**
     * String kind, so the encoded form is a plain string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}
