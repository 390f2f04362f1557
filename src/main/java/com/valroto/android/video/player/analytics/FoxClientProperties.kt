/*
 * Every property has a getter that returns null by default. An implementing host overrides only
 * the properties it supplies, and callers must handle null for the rest.
 */
package com.valroto.android.video.player.analytics

/**
 * Marks the host (activity or application) that supplies the client's properties to the player;
 * a host that names none of them leaves them null.
 */
interface FoxClientProperties {
    val publisher: String? get() = null
    val primaryBusinessUnit: String? get() = null
    val secondaryBusinessUnit: String? get() = null
    val foxProfile: String? get() = null
    val playerType: String? get() = null
}
