/*
 * Maps a network weather alert into the row model, formatting the expiry time through string
 * resources and joining issuer and location parts into one attribution line.
 */
package app.weather.alerts

import com.valroto.weather.R
import com.valroto.weather.android.network.json.WeatherAlert
import app.push.formatClockHourMinuteOfHourWithAMPM
import app.push.formatDayOfWeekShort
import resources.StringResources

fun WeatherAlert.toWeatherAlertItemUiModel(stringResources: StringResources): WeatherAlertItemUiModel {
    val badgeTitle = eventDescription
    // A null expiry time gives an empty string rather than null, so the expiration field is always
    // set.
    val expiration = expireTime?.let {
        stringResources.getString(
            R.string.weather_alert_expiration_format,
            it.formatDayOfWeekShort(),
            it.formatClockHourMinuteOfHourWithAMPM()
        )
    } ?: ""
    val overview = overview ?: description
    val issuer = attribution.source
    val issuerDetail = attribution.officeName
    // With source "A" and office "B" this gives "A - B"; with neither it is null, and
    // listOfNotNull then drops it.
    val organization = when {
        issuer != null && issuerDetail != null -> "$issuer - $issuerDetail"
        issuer != null -> issuer
        else -> issuerDetail
    }
    // Missing parts are left out, so a missing state yields "Org, City, Country".
    val formattedAttribution = stringResources.getString(
        R.string.weather_alert_attribution,
        listOfNotNull(organization, areaName, adminDistrictCode, attribution.officeCountryCode).joinToString(", ")
    )
    return WeatherAlertItemUiModel(badgeTitle, expiration, overview, formattedAttribution)
}
