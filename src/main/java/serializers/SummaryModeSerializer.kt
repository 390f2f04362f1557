/*
 * Writes SummaryMode as a lowercase snake-case string and reads it back leniently by normalizing
 * the text before matching.
 */
package serializers

import com.valroto.weather.android.network.json.SummaryMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A preview's type as text: "hi_low" or "details" (case and underscores ignored, so "HiLow" is read
 * too); any other value reads as Unknown instead of failing the whole forecast.
 */
object SummaryModeSerializer : KSerializer<SummaryMode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SummaryMode", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SummaryMode) = encoder.encodeString(
        when (value) {
            SummaryMode.HiLow -> "hi_low"
            SummaryMode.Details -> "details"
            // Unknown is written as "unknown", which reads back as Unknown through the else
            // branch.
            SummaryMode.Unknown -> "unknown"
        }
    )

    override fun deserialize(decoder: Decoder): SummaryMode =
        when (decoder.decodeString().replace("_", "").lowercase()) {
            "hilow" -> SummaryMode.HiLow
            "details" -> SummaryMode.Details
            else -> SummaryMode.Unknown
        }
}
