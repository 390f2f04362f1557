package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property ext User extensions.
 */
@JsonClass(generateAdapter = true)
data class User(@Json(name = "ext") val ext: UserExt? = null)
