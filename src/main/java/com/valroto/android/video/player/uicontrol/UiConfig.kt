/*
 * Bundles the optional ad UI and seek control groups; either may be null.
 */
package com.valroto.android.video.player.uicontrol

import com.valroto.android.video.player.uicontrol.uigroups.AdUiConfig
import com.valroto.android.video.player.uicontrol.uigroups.SeekControlConfig

class UiConfig(
    val adUIConfig: AdUiConfig? = null,
    val seekControlConfig: SeekControlConfig? = null
)
