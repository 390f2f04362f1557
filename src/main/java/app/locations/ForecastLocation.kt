package app.locations

interface ForecastLocation {
    val latitude: Double
    val longitude: Double

    /**
     * Builds a deep link from the location's coordinates.
     */
    object ForecastDetailLinks {
        @JvmStatic
        fun ForecastLocation.buildForecastDetailUrl() =
            "forecastapp://forecastdetail?lat=$latitude&long=$longitude&action=alert"
    }

}
