/*
 * Decodes one weather alert from JSON, mapping snake_case keys to camelCase properties and parsing
 * the three timestamps with OffsetDateTimeSerializer.
 */
package com.valroto.weather.android.network.json

import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.OffsetDateTimeSerializer

/**
 * Description, overview and severity may be absent, and severity then falls back to
 * Severity.Unknown; under default Json settings every other key must appear, though the nullable
 * ones may hold null.
 */
@Serializable
data class WeatherAlert(
    val description: String? = null,
    @SerialName("issue_time")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val issueTime: OffsetDateTime?,
    @SerialName("effective_time")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val effectiveTime: OffsetDateTime?,
    @SerialName("expire_time")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val expireTime: OffsetDateTime?,
    @SerialName("event_description")
    val eventDescription: String,
    @SerialName("headline_text")
    val headlineText: String,
    val overview: String? = null,
    val severity: Severity = Severity.Unknown,
    val attribution: AlertAttribution,
    @SerialName("admin_district_code")
    val adminDistrictCode: String?,
    @SerialName("area_name")
    val areaName: String,
)
