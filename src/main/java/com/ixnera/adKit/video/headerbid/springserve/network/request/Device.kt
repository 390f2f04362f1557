package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request BidRequest Object:Device*/
@JsonClass(generateAdapter = true)
public data class Device(
    /** The client user agent */
    @Json(name = "ua") val ua: String? = null,
    /** The client IP address */
    @Json(name = "ip") val ip: String? = null,
    /** Device make (e.g., “Apple”). */
    @Json(name = "make") val make: String? = null,
    /** Device model (e.g., “iPhone”). */
    @Json(name = "model") val model: String? = null,
    /** Device operating system (e.g., “Android”). */
    @Json(name = "os") val os: String? = null,
    /** Device system version (e.g., “10" for Android). */
    @Json(name = "osv") val osv: String? = null,
    /** Language using ISO-639-1-alpha-2. */
    @Json(name = "language") val language: String? = null,
    /** Type of Device */
    @Json(name = "devicetype") val deviceType: Int? = null,
    /** Advertising ID */
    @Json(name = "ifa") val ifa: String? = null,
    /** Indicates if Limit Ad Tracking is enabled, 1 -> enabled, 0 -> disabled */
    @Json(name = "lmt") val lmt: Int? = null,
    /** The player width */
    @Json(name = "w") val w: Int? = null,
    /** The player height */
    @Json(name = "h") val h: Int? = null
)
