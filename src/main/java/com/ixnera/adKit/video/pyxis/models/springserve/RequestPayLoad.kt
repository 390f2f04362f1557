/*
 * Describes a JSON object with eight optional fields, each mapped to the key named in its @Json
 * annotation. Every field defaults to null except at, which defaults to 0;
 * RequestPayLoadJsonAdapter falls back on these defaults when keys are missing.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.ixnera.adKit.video.headerbid.springserve.network.request.App
import com.ixnera.adKit.video.headerbid.springserve.network.request.Device
import com.ixnera.adKit.video.headerbid.springserve.network.request.Ext
import com.ixnera.adKit.video.headerbid.springserve.network.request.Imp
import com.ixnera.adKit.video.headerbid.springserve.network.request.Regs
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPayLoad(
    @Json(name = "app") val app: App? = null,
    @Json(name = "regs") val regs: Regs? = null,
    @Json(name = "device") val device: Device? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "imp") val imp: List<Imp?>? = null,
    @Json(name = "at") val at: Int? = 0,
    @Json(name = "cur") val cur: List<String?>? = null,
    @Json(name = "ext") val ext: Ext? = null,
)
