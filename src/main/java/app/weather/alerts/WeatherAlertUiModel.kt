package app.weather.alerts

import com.valroto.weather.R
import com.valroto.weather.android.network.json.WeatherAlert
import resources.StringResources

fun WeatherAlert.toWeatherAlertItemUiModel(stringResources: StringResources): WeatherAlertItemUiModel {
    val badgeTitle = badgeTitle
    val expiration = expiration
    val overview = overview
    val attribution = attribution
    // Both parts present gives "issuer - issuerDetail"; with neither present, organization is
    // null.
    val organization = when {
        attribution.issuer != null && attribution.issuerDetail != null -> "${attribution.issuer} - ${attribution.issuerDetail}"
        attribution.issuer != null -> attribution.issuer
        else -> attribution.issuerDetail
    }
    // Null parts are not dropped: joinToString writes them as "null", so a missing state yields
    // "Org, City, null, Country".
    val formattedAttribution = stringResources.getString(
        R.string.weather_alert_attribution,
        listOf(organization, attribution.city, attribution.state, attribution.country).joinToString(", ")
    )
    return WeatherAlertItemUiModel(badgeTitle, expiration, overview, formattedAttribution)
}
