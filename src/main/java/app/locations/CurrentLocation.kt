package app.locations

import java.util.Locale

data class CurrentLocation(
    val lat: Double,
    val long: Double
) : ForecastLocation {
    // coordinates rounded to two decimals
    override val latitude = String.format(Locale.US,
        "%.2f",
        lat
    ).toDouble()
    override val longitude = String.format(Locale.US,
        "%.2f",
        long
    ).toDouble()

    /** The rounded coordinates, e.g. "40.71,-74.01". */
    fun describe(): String = "$latitude,$longitude"
}
