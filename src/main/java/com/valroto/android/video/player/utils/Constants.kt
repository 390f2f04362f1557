/*
 * Top-level integer constants for the live window edge, controller show timeout, and session
 * request and resource timeouts.
 */
package com.valroto.android.video.player.utils

const val LIVE_WINDOW_DEFAULT_TRAILING_EDGE_VALUE = 5000
const val DEFAULT_CONTROLLER_SHOW_TIME_OUT_MS_VALUE = 5000
const val YOSPACE_SDK_SESSION_PROP_REQUEST_TIMEOUT = 15000
const val YOSPACE_SDK_SESSION_PROP_RESOURCE_TIMEOUT = 15000
