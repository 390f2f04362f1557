/*
 * Ketch privacy settings from the JSON: a base URL, an organization code and a nested PropertyCode
 * object.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Ketch(
    @Json(name = "base_url")
    val baseUrl: String,
    @Json(name = "organization_code")
    val organizationCode: String,
    @Json(name = "property_code")
    val propertyCode: PropertyCode
)
