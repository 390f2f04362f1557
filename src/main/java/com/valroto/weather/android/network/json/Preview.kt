package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.SummaryModeSerializer

/**
 * With default Json settings, only preview_details may be absent from the input; the other two
 * keys must appear, even if null.
 */
@Serializable
/**
 * Represents a preview of the expected summary information for a day
 * @param previewType The type of the preview
 * @param previewHiLow The preview information on expected hi/low values
 * @param previewDetails The detailed preview information
 */
data class Preview(
    @SerialName("preview_type") @Serializable(with = SummaryModeSerializer::class) val previewType: SummaryMode?,
    @SerialName("preview_hi_low")val previewHiLow: PreviewHiLow?,
    @SerialName("preview_details")val previewDetails: PreviewDetails? = null
)
