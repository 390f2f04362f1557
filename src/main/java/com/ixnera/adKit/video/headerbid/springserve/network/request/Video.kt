/*
 * Holds the video parameters of a bid request as an immutable value whose eighteen properties all
 * default to null, so a caller sets only the ones it needs. Each property is paired with the
 * lowercase JSON key it is read from and written under.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @param:Json(name = "mimes")
    val mimes: List<String>? = null,
    @param:Json(name = "linearity")
    val linearity: Int? = null,
    @param:Json(name = "maxduration")
    val maxDuration: Int? = null,
    @param:Json(name = "minduration")
    val minDuration: Int? = null,
    @param:Json(name = "w")
    val w: Int? = null,
    @param:Json(name = "h")
    val h: Int? = null,
    @param:Json(name = "startdelay")
    val startDelay: Int? = null,
    @param:Json(name = "playbackmethod")
    val playbackMethod: List<Int>? = null,
    @param:Json(name = "pos")
    val pos: Int? = null,
    @param:Json(name = "protocols")
    val protocols: List<Int>? = null,
    @param:Json(name = "skip")
    val skip: Int? = null,
    @param:Json(name = "placement")
    val placement: Int? = null,
    @param:Json(name = "plcmt")
    val plcmt: Int? = null,
    @param:Json(name = "maxseq")
    val maxseq: Int? = null,
    @param:Json(name = "podseq")
    val podseq: Int? = null,
    @param:Json(name = "boxingallowed")
    val boxingAllowed: Int? = null,
    @param:Json(name = "minbitrate")
    val minBitRate: Int? = null,
    @param:Json(name = "maxbitrate")
    val maxBitRate: Int? = null
)
