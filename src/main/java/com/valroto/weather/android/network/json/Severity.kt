/*
 * Lists severity levels from Extreme down to Minor, plus Unknown.
 */
package com.valroto.weather.android.network.json

enum class Severity {
    Extreme,
    Severe,
    Moderate,
    Minor,
    Unknown
}
