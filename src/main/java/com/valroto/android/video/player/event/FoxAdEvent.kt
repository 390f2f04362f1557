/*
 * Bundles an ad event type with an optional ad, data map and error.
 */
package com.valroto.android.video.player.event

data class FoxAdEvent(
    val adType: FoxAdEventType,
    val ad: FoxAd? = null,
    val adData: Map<String, String>? = emptyMap(),
    val adError: FoxAdError? = null,
)
