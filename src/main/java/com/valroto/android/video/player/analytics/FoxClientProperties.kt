package com.valroto.android.video.player.analytics

/**
 * Marks the host (activity or application) that supplies the client's properties to the player.
 */
interface FoxClientProperties
