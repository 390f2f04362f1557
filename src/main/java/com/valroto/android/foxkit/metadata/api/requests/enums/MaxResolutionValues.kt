/*
 * Lists the accepted maximum resolutions, each carrying its wire string from EnumsKt.
 */
package com.valroto.android.foxkit.metadata.api.requests.enums

/**
 * Enum class for valid max resolutions
 * */
enum class MaxResolutionValues(private val value: String) {
    MAX_RESOLUTION_720P(MAX_RESOLUTION_720P_VALUE),
    MAX_RESOLUTION_1080P(MAX_RESOLUTION_1080P_VALUE),
    MAX_RESOLUTION_UHD_HDR(MAX_RESOLUTION_UHD_HDR_VALUE),
    MAX_RESOLUTION_UHD_SDR(MAX_RESOLUTION_UHD_SDR_VALUE);

    /**
     * Yields the wire string, so MAX_RESOLUTION_UHD_HDR prints "UHD/HDR" rather than its name.
     */
    override fun toString(): String = value
}
