/*
 * Holds the IllegalArgumentException messages that PlaybackDataRequest's init block throws for
 * each missing required field. It also provides a DSL function that configures a new Builder with
 * the given block and returns create().
 */
@file:JvmName("PlaybackDataRequestKt")

package com.valroto.android.foxkit.metadata.api.requests

internal const val MISSING_DEVICE_HEIGHT =
    "Parameter deviceHeight in pixels must be set for a proper request to be formed."
internal const val MISSING_DEVICE_WIDTH =
    "Parameter deviceWidth in pixels must be set for a proper request to be formed."
internal const val MISSING_OS =
    "Parameter os (Operative System) must be set for a proper request to be formed."
internal const val MISSING_OSV =
    "Parameter osv (Operative System version) must be set for a proper request to be formed."
/**
 * The quoted values in this message and the maxRes message are only text shown to the caller;
 * nothing in these files checks a request against them.
 */
internal const val MISSING_STREAM_TYPE =
    "Parameter streamType must be set for a proper request to be formed.\n" +
        "Possible values:\n\"live\"\n\"liveRestart\"\n\"vod\""
internal const val MISSING_STREAM_ID =
    "Parameter streamId must be set for a proper request to be formed.\n" +
        "Values explanation:\n" +
        "\"live: Must be the EPGListing ID\"\n" +
        "\"liveRestart: Must be the EPGListing ID\"\n" +
        "\"vod: Must be the video ID\""
internal const val MISSING_MAX_RES =
    "Parameter maxRes must be set for a proper request to be formed.\n" +
        "Possible values:\n\"720p\"\n\"UHD/HDR\"\n\"UHD/SDR\""

/**
 * Throws the same IllegalArgumentException as create() when the block leaves a required field
 * unset.
 */
fun playbackDataRequest(buildRequest: PlaybackDataRequest.Builder.() -> Unit): PlaybackDataRequest =
    PlaybackDataRequest.Builder().apply(buildRequest).create()
