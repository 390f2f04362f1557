/*
 * Alert attribution JSON model with the snake_case office keys renamed. Only source must be
 * non-null, and the other fields accept null.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertAttribution(
    @SerialName("office_name")
    val officeName: String?,
    @SerialName("office_admin_district_code")
    val officeAdminDistrictCode: String?,
    @SerialName("office_country_code")
    val officeCountryCode: String?,
    val source: String,
    val disclaimer: String?,
)
