package com.valroto.android.video.player.args

/**
 * Extra key under which ad debug trace identifiers are passed.
 */
const val AD_DEBUG_EXTRA_KEY = "traceId"
const val CAPABILITY_YOSPACE = "fsdk/yo"
private const val DEFAULT_STREAM_ID = "DEFAULT_STREAM_ID"
private const val VALIDATION_FAILURE_DEVICE_HEIGHT_NULL = "The device height must not be null"
private const val VALIDATION_FAILURE_DEVICE_OSV_NULL = "The device OS Version cannot be null"
private const val VALIDATION_FAILURE_DEVICE_OS_NULL = "The device OS cannot be null"
private const val VALIDATION_FAILURE_DEVICE_RESOLUTION_NULL = "The device max resolution cannot be null"
private const val VALIDATION_FAILURE_DEVICE_WIDTH_NULL = "The device width must not be null"
/**
 * Both stream messages point callers to BuilderForInit, the builder for use before a streamId or
 * StreamType is known.
 */
private const val VALIDATION_FAILURE_STREAM_ID_NOT_SET = "The streamId must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"
private const val VALIDATION_FAILURE_STREAM_TYPE_NOT_SET = "The StreamType must be set before attempting to build the MediaMetadataLoaderConfiguration object Did you mean to use MediaMetadataLoaderConfiguration.BuilderForInit() instead?"
