/*
 * Data class of ad pod position and timing values; every field is nullable, defaulting to zero or
 * false.
 */
package com.valroto.android.video.player

data class FoxAdPodInfo(
        val adPosition: Int? = 0,
        val podIndex: Int? = 0,
        val totalAds: Int? = 0,
        val isBumper: Boolean? = false,
        val maxDuration: Double? = 0.0,
        val timeOffset: Double? = 0.0)
