/*
 * Plain values for the weather widget; conditionCode may be null.
 */
package f5

/**
 * What the weather widget shows: the condition (its icon code), temperatures, wind, the chance of
 * precipitation, day or night, and further details by name.
 */
data class WeatherData(
    val conditionCode: Int?,
    val temperature: Int,
    val high: Int,
    val windSpeed: Int,
    val precipitation: Int,
    val isDay: Boolean,
    val details: List<Detail>,
) {
    /**
     * WeatherDetailsAdapter shows each detail as one row, in list order.
     */
    data class Detail(val name: String, val value: String)
}
