package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

/**
 * Data class for live DVR settings from cloud configuration.
 *
 * @property enabled Whether live DVR functionality is enabled
 */
@JsonClass(generateAdapter = true)
data class ClientSettingsLiveDvr(
    /** 
     * Whether live DVR functionality is enabled.
     */
    val enabled: Boolean = false
)
