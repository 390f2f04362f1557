/*
 * Describes a JSON object with two optional fields: seatbid defaults to an empty list and ext to
 * null when their keys are absent.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.ixnera.adKit.video.headerbid.springserve.network.response.Ext
import com.ixnera.adKit.video.headerbid.springserve.network.response.Seatbid
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponsePayLoad(
    @Json(name = "seatbid") val seatbid: List<Seatbid?>? = emptyList(),
    @Json(name = "ext") val ext: Ext? = null
)
