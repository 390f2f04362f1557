/*
 * Data class pairing an ad ID registry with its value.
 */
package com.valroto.android.video.player

data class FoxUniversalAdId(
        val adIdRegistry: String? = null,
        val adIdValue: String? = null)
