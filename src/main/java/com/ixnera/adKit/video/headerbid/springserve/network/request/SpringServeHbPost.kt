/*
 * Top-level request body with nine optional fields, each defaulting to null, so any subset can be
 * set; the annotation makes Moshi look up a dedicated adapter for it.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpringServeHbPost(
    @Json(name = "id") val id: String? = null,
    @Json(name = "imp") val imp: List<Imp>? = null,
    @Json(name = "app") val app: App? = null,
    @Json(name = "device") val device: Device? = null,
    @Json(name = "regs") val regs: Regs? = null,
    @Json(name = "at") val at: Int? = null,
    @Json(name = "cur") val cur: List<String>? = null,
    @Json(name = "ext") val ext: Ext? = null,
    @Json(name = "user") val user: User? = null
)
