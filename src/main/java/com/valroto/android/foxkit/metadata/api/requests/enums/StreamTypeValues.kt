package com.valroto.android.foxkit.metadata.api.requests.enums

/**
 * Enum class for valid stream type values
 * */
enum class StreamTypeValues(private val value: String) {
    STREAM_TYPE_LIVE(STREAM_TYPE_LIVE_VALUE),
    STREAM_TYPE_LIVE_RESTART(STREAM_TYPE_LIVE_RESTART_VALUE),
    STREAM_TYPE_VOD(STREAM_TYPE_VOD_VALUE);

    /**
     * Returns the wire value, for example "vod", instead of the constant name.
     */
    override fun toString(): String = value
}
