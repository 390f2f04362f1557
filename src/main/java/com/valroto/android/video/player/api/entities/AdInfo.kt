/*
 * Holds two optional ad fields, both null unless supplied.
 */
package com.valroto.android.video.player.api.entities

data class AdInfo(
    val contentAdType: String? = null,
    val decisioningService: String? = null
)
