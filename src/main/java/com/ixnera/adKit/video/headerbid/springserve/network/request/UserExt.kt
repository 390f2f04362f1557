package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property eids Extended identifiers.
 */
@JsonClass(generateAdapter = true)
data class UserExt(@Json(name = "eids") val eids: List<Eid>? = null)
