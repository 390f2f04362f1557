package com.valroto.weather.core.network.ketch.model

import json.JsonName

/**
 * Every purpose value is a nullable String, so an absent key in the response decodes to null.
 */
data class PrivacyPurposes(
    val analytics: String?,
    @JsonName(name = "email_marketing") val emailMarketing: String?,
    @JsonName(name = "essential_services") val essentialServices: String?,
    @JsonName(name = "targeted_advertising") val targetedAdvertising: String?
)
