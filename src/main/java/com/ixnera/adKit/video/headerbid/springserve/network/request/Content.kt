package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request BidRequest Object:Content*/
@JsonClass(generateAdapter = true)
public data class Content(
    /** The content rating (e.g., MPAA) of the content or its subject matter. */
    @Json(name = "contentrating") val contentRating: String? = null, //G, PG, PG13, R, UR,
    /** The URL of the content. */
    @Json(name = "url") val url: String? = null,
    /** An array of content categories describing the content. */
    @Json(name = "cat") val cat: List<String>? = null,
    @Json(name = "livestream") val liveStream: Int? = null,
    @Json(name = "producer") val producer: Producer? = null,
    /** The length of the video in seconds. e.g. 30 sec */
    @Json(name = "len") val len: Int? = null,
    /** Content language using ISO-639-1-alpha-2. */
    @Json(name = "language") val language: String? = null,
    @Json(name = "prodq") val prodq: Int? = null
)
