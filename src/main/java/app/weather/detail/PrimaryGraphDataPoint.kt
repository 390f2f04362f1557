/*
 * One primary graph point; only the short axis label is required.
 */
package app.weather.detail

data class PrimaryGraphDataPoint(
    val value: Int?,
    val pointBottomLabel: String?,
    val iconCode: Int?,
    val axisLabelShort: String
)
