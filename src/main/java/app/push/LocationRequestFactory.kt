package app.push

import com.google.android.gms.location.LocationRequest
import java.time.Duration

class LocationRequestFactory {
    fun createLocationRequest(): LocationRequest =
        LocationRequest.create().apply {
            // Updates about every 30 minutes, never faster than 20, and only after moving at least
            // 1km.
            interval = Duration.ofMinutes(30).toMillis()
            //ignore movements smaller than 1km
            smallestDisplacement = 1_000f
            //in case other locations are requested sooner
            fastestInterval = Duration.ofMinutes(20).toMillis()
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

    private companion object
}
