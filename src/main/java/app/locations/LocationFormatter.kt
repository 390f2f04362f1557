package app.locations

object LocationFormatter {

/**
 * Format a location object's name for UI display
 *
 * @param name The name of the location if available
 * @param city The city name
 * @param country The name of the country
 * @param adminDistrictCode The abbreviation code of the state if available, otherwise, an empty string
 */
fun formatLocationName(
    name: String, city: String, country: String, adminDistrictCode: String
): String = when {
    // With no city, a known name plus country wins, e.g. "Paris, France"; every other case falls
    // through to the city and region format.
    city.isEmpty() && country.isNotEmpty() && name.isNotEmpty() -> "$name, $country"
    else -> formatCityRegion(city, country, adminDistrictCode)
}

/**
 * Format a location object's city name for UI display
 *
 * @param city The city name
 * @param country The name of the country
 * @param adminDistrictCode The abbreviation code of the state if available, otherwise, an empty string
 */
fun formatCityRegion(
    city: String, country: String, adminDistrictCode: String
): String = when {
    // The region code is preferred over the country, e.g. "Austin, TX" rather than "Austin, United
    // States". With no city, only the country shows, and with neither the result is empty.
    city.isNotEmpty() && adminDistrictCode.isNotEmpty() -> "$city, $adminDistrictCode"
    city.isNotEmpty() && country.isNotEmpty() -> "$city, $country"
    country.isNotEmpty() -> country
    else -> ""
}
}
