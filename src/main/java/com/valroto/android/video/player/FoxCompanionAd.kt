/*
 * Data class describing a companion ad; every property is nullable.
 */
package com.valroto.android.video.player

data class FoxCompanionAd(
        val apiFramework: String? = null,
        val resourceValue: String? = null,
        val width: Int? = 0,
        val height: Int? = 0)
