/*
 * Pairs a VideoInfo with a start position in one value.
 */
package com.valroto.weather.belsario.startvideo

import tv.belsario.screen.api.messages.VideoInfo

data class StartVideoRequest(val videoInfo: VideoInfo, val position: Long)
