package app.locations

interface CurrentLocationProvider {
    /**
     * Suspends until a location is found.
     */
    suspend fun getCurrentLocation(): CurrentLocation
}
