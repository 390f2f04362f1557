package app.locations

interface CurrentLocationProvider {
    /**
     * Suspends until a location is found; null when none could be found.
     */
    suspend fun getCurrentLocation(): CurrentLocation?
}
