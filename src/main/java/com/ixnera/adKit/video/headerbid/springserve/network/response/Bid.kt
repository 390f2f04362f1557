package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A bid of a [Seatbid]; only its extension is required. */
@JsonClass(generateAdapter = true)
data class Bid(
    @Json(name = "id") val id: String?,
    @Json(name = "impid") val impid: String?,
    @Json(name = "price") val price: Float?,
    @Json(name = "adid") val adid: String?,
    @Json(name = "nurl") val nurl: String?,
    @Json(name = "adm") val adm: String?,
    @Json(name = "cid") val cid: String?,
    @Json(name = "crid") val crid: String?,
    @Json(name = "adomain") val adomain: List<String>?,
    @Json(name = "cat") val cat: List<String>?,
    @Json(name = "w") val w: Int?,
    @Json(name = "h") val h: Int?,
    @Json(name = "ext") val extBid: ExtBid
)
