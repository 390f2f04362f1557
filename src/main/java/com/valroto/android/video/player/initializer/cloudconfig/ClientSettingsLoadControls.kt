package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

/**
 * Data class for custom load control settings from cloud configuration.
 *
 * @property enabled Whether custom load controls are enabled
 */
@JsonClass(generateAdapter = true)
data class ClientSettingsLoadControls(
    /** 
     * Whether custom load controls are enabled.
     */
    val enabled: Boolean = false
)
