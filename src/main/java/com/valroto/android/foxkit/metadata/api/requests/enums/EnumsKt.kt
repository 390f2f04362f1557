/*
 * Holds the wire strings for stream types and maximum resolutions; the enums in this package
 * return them from toString.
 */
@file:JvmName("EnumsKt")

package com.valroto.android.foxkit.metadata.api.requests.enums

const val STREAM_TYPE_VOD_VALUE = "vod"
const val STREAM_TYPE_LIVE_VALUE = "live"
const val STREAM_TYPE_LIVE_RESTART_VALUE = "liveRestart"

const val MAX_RESOLUTION_720P_VALUE = "720p"
const val MAX_RESOLUTION_1080P_VALUE = "1080p"
const val MAX_RESOLUTION_UHD_HDR_VALUE = "UHD/HDR"
const val MAX_RESOLUTION_UHD_SDR_VALUE = "UHD/SDR"
