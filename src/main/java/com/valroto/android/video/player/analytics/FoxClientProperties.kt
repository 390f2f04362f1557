package com.valroto.android.video.player.analytics

/**
 * Marks the host (activity or application) that supplies the client's properties to the player.
 */
interface FoxClientProperties {
    val publisher: String?
    val primaryBusinessUnit: String?
    val secondaryBusinessUnit: String?
    val foxProfile: String?
    val playerType: String?
}
