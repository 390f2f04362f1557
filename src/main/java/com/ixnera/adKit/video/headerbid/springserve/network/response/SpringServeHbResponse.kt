package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response from SpringServe bidder request.
 *
 * @property seatbid Response [Seatbid].
 * @property ext Response [Ext].
 */
@JsonClass(generateAdapter = true)
data class SpringServeHbResponse(
    @Json(name = "seatbid")
    val seatbid: List<Seatbid> = emptyList(),
    @Json(name = "ext")
    val ext: Ext
)
