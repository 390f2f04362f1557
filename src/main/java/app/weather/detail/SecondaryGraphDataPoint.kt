/*
 * A secondary graph point whose value, bottom label and icon code are all optional.
 */
package app.weather.detail

data class SecondaryGraphDataPoint(
    val value: Int?,
    val pointBottomLabel: String?,
    val iconCode: Int?
)
