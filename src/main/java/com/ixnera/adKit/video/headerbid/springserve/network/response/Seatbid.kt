package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Bid information returned from SpringServe.
 *
 * @property bid Seatbid bids.
 */
@JsonClass(generateAdapter = true)
public data class Seatbid(
    @Json(name = "bid")
    val bid: List<Bid> = emptyList()
)
