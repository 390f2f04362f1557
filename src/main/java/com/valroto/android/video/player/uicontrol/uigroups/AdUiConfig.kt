/*
 * Holds nullable on/off flags for individual ad UI elements such as the counter, timers and skip
 * button.
 */
package com.valroto.android.video.player.uicontrol.uigroups

class AdUiConfig(
    val adCounter: Boolean? = null,
    val adTimer: Boolean? = null,
    val donutTimer: Boolean? = null,
    val dotsBetweenCharacters: Boolean? = null,
    val learnMoreButton: Boolean? = null,
    val skipAdButton: Boolean? = null
)
