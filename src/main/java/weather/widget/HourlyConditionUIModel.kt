/*
 * Holds the formatted temperature, hour label and icon code for one hour.
 */
package weather.widget

data class HourlyConditionUIModel(
    val temperature: String,
    val iconCode: Int,
    val hourText: String
)
