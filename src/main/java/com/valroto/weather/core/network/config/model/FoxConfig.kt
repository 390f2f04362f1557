/*
 * Root of the remote configuration JSON, parsed by Moshi; each property binds to the key named in
 * its @Json annotation.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

/**
 * emails is the only nullable section, so it alone may be absent or null in the JSON.
 */
data class FoxConfig(
    @Json(name = "version")
    var version: Int,
    @Json(name = "analytics")
    var analytics: Analytics,
    @Json(name = "apis")
    var apis: Apis,
    @Json(name = "privacy")
    var privacy: Privacy,
    @Json(name = "web_links")
    var webLinks: WebLinks,
    @Json(name = "emails")
    var emails: Emails?,
    @Json(name = "app_links")
    val appLinks: AppLinks
)
