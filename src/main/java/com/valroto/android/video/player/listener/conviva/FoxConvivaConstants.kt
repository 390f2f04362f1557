package com.valroto.android.video.player.listener.conviva

/** Constants used during Conviva configuration and integration */
object FoxConvivaConstants {
    /**
     * Keys prefixed "Conviva." use names the Conviva SDK defines; the rest are custom tags sent in
     * the content info map.
     */
    const val APP_NAME = "appName"
    const val APP_VERSION = "appVersion"
    const val AD_POD_SIZE = "adPodSize"
    const val AD_SIZE = "adSize"
    /**
     * Every session's content info carries this key, set from the event's debug mode.
     */
    const val DEBUG = "debug"
    const val DEFAULT_RESOURCE = "Conviva.defaultResource"
    const val CHANNEL = "channel"
    const val CONTENT_TYPE = "contentType"
    const val FRAMEWORK_NAME = "Conviva.framework"
    const val FRAMEWORK_VERSION = "Conviva.frameworkVersion"
    const val GATEWAY_URL = "gatewayUrl"
    const val ASSET_NAME = "Conviva.assetName"
    const val ENCODED_FRAMERATE = "Conviva.encodedFrameRate"
    const val LOCAL_STATION = "localStation"
    const val LOG_LEVEL = "logLevel"
    const val IS_LIVE = "Conviva.isLive"
    const val PLAYER_NAME = "Conviva.playerName"
    const val PLAYER_VERSION = "playerVersion"
    const val PRE_PLAY_URL = "preplayUrl"
    /**
     * When the stream has no link platform URL, a placeholder string is sent under this key in its
     * place.
     */
    const val SELECTOR_URL = "selectorUrl"
    const val SESSION_ID = "sessionId"
    const val STREAM_URL = "Conviva.streamUrl"
    const val VIDEO_PIPELINE = "videoPipeline"
    const val VIEWER_ID = "Conviva.viewerId"

    // Error codes
    const val CONVIVA_NOT_INITIALIZED = -2

    // Placeholder text for an unknown Gateway URL
    const val UNKNOWN_GATEWAY_URL = "Gateway URL is unknown"

    // Verbosity level of the logging that Conviva will perform, from most to least verbose.
    enum class LogLevel {
        /**
         * The ordinal order matches getFoxLogLevel, where 0 to 3 map to DEBUG through ERROR and
         * any other number maps to NONE.
         */
        DEBUG, INFO, WARNING, ERROR, NONE
    }
}
