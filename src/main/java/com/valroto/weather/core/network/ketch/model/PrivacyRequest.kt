/*
 * Request body with no @Json annotations, so JSON keys match property names.
 */
package com.valroto.weather.core.network.ketch.model

data class PrivacyRequest(
    val propertyCode: String,
    val environmentCode: String,
    val identities: Identity
)
