/*
 * Holds module-internal string constants: the SDK name and short tags for log output, one debug
 * log tag per feature, and the stream type identifiers.
 */
package com.valroto.android.video.player.initializer

/** Our SDK Name */
internal const val LOG_TAG = "AndroidPlayer" 
internal const val PLAYER_NAME = "APF Device" 
internal const val LOG_SHORT_TAG = "APF" 

/** All Debug Logs Tag Constants */
internal const val DEBUG_LOG_TAG = "DEBUG_MPF_ANDROID" 
/**
 * Prefixes differ among these tags (DEBUG_APF_, DEBUG_MPF_, DEBUG_TAG_, DEBUG_LOG_TAG_), so a
 * filter on one prefix does not catch all of them.
 */
internal const val DEBUG_LOG_TAG_CLOUD_CONFIG = "DEBUG_APF_CLOUD_CONFIG" 
internal const val DEBUG_LOG_TAG_EVENTS = "DEBUG_APF_EVENTS"
internal const val DEBUG_LOG_TAG_INITIALIZER = "DEBUG_APF_APPSTART"
internal const val DEBUG_LOG_TAG_ProductSDK = "DEBUG_APF_ProductSDK"
internal const val DEBUG_LOG_TAG_MUX = "DEBUG_APF_MUX"
internal const val DEBUG_LOG_TAG_IMA = "DEBUG_MPF_ANDROID_IMA"
internal const val DEBUG_LOG_TAG_IMA_ADS = "DEBUG_MPF_IMA_ADS"
internal const val DEBUG_LOG_TAG_IMA_QA_TESTING = "DEBUG_MPF_IMA_QA_TEST"
internal const val DEBUG_LOG_TAG_ADOBE_HB = "DEBUG_MPF_ADOBEHB"
internal const val DEBUG_LOG_TAG_BELSARIO = "DEBUG_LOG_TAG_BELSARIO" 
internal const val DEBUG_LOG_TAG_LIVE_STATE = "DEBUG_MPF_LIVE_STATE"
internal const val DEBUG_LOG_TAG_PHM = "DEBUG_TAG_PHM" 
internal const val DEBUG_LOG_TAG_RAPTOR = "DEBUG_LOG_TAG_RAPTOR" 

/** Stream Types */
internal const val STREAM_FAST = "fast"
internal const val STREAM_MCVOD = "mcvod"
/**
 * Each no-dai value pairs with a dai counterpart: fast with fast-no-dai, and gam-dai with
 * gam-no-dai.
 */
internal const val STREAM_DR = "fast-no-dai" // DR Stream
internal const val STREAM_GAM_MCVOD = "gam-dai" // GAM DAI
internal const val STREAM_GAM_MCVOD_DR = "gam-no-dai" // GAM No DAI(DR)
