/*
 * Resolves the device's current coordinates and returns null when location services are off or no
 * fix can be had. getCurrentLocation first checks isLocationEnabled. It then tries the fused
 * provider's cached last location and uses it only if it is under ten minutes old. Otherwise it
 * walks the companion's priority list in order, polls for a fresh fix with a ten-second limit per
 * attempt, and returns the first fix it gets.
 */
package app.locations

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.SystemClock
import androidx.annotation.RequiresPermission
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import java.time.Duration
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class CurrentLocationRepositoryImpl(private val context: Context) : CurrentLocationProvider {

    companion object {
        /**
         * Tried in this order: balanced, then high accuracy, then low power; the first priority
         * that yields a fix ends the search.
         */
        private val priorities = listOf(
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            LocationRequest.PRIORITY_LOW_POWER
        )
        /**
         * Ten minutes in nanoseconds, compared against elapsed-realtime timestamps so wall-clock
         * changes cannot skew the age check.
         */
        private val maxLastKnownAgeNanos = Duration.ofMinutes(10).toNanos()
    }

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val settingsClient: SettingsClient =
        LocationServices.getSettingsClient(context)

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    override suspend fun getCurrentLocation(): CurrentLocation? {
        val locationEnabled = isLocationEnabled()
        if (!locationEnabled) return null

        // Caps the wait for the cached location at 10,000 ms; a timeout or a SecurityException
        // both leave lastKnownLocation null, which falls through to polling.
        val lastKnownLocation = withTimeoutOrNull(10_000) {
            try {
                fusedLocationClient.lastLocation.await()
            } catch (e: SecurityException) {
                return@withTimeoutOrNull null
            }
        }
        // Age is measured on the elapsed-realtime clock, so a fix stamped 4 minutes ago is
        // returned while one from 12 minutes ago is skipped.
        if (lastKnownLocation != null &&
            SystemClock.elapsedRealtimeNanos() - lastKnownLocation.elapsedRealtimeNanos < maxLastKnownAgeNanos
        ) {
            Timber.d("CURRENT LOCATION: using last known location found (<10 min ago)")
            return CurrentLocation(lastKnownLocation.latitude, lastKnownLocation.longitude)
        }

        priorities.forEach { priority ->
            // Only the balanced priority is checked against the device's location settings first
            if (priority == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) {
                val locationRequest = LocationRequest
                    .create()
                    .setPriority(priority)
                val settingsRequest = LocationSettingsRequest
                    .Builder()
                    .addLocationRequest(locationRequest)
                    .build()
                try {
                    // A failed settings check throws ApiException, which skips the balanced
                    // attempt so the loop goes on to high accuracy.
                    settingsClient.checkLocationSettings(settingsRequest).await()
                } catch (e: ApiException) {
                    return@forEach
                }
            }

            Timber.d("CURRENT LOCATION: Polling for refreshed location data using priority $priority...")
            val cancellationTokenSource = CancellationTokenSource()
            val currentLocation = try {
                // Returns null when no fix arrives within 10,000 ms, and the loop then tries the
                // next priority.
                withTimeoutOrNull(10_000) {
                    fusedLocationClient
                        .getCurrentLocation(priority, cancellationTokenSource.token)
                        .await()
                }
            } catch (e: SecurityException) {
                return@forEach
            }
            if (currentLocation != null) {
                Timber.d("CURRENT LOCATION: Successfully polled for refreshed location data using priority $priority")
                return CurrentLocation(currentLocation.latitude, currentLocation.longitude)
            }
        }
        // Reached only when every priority failed its settings check, threw, timed out or produced
        // no fix.
        return null
    }

    /**
     * Also used as the gate at the start of getCurrentLocation; it asks the system LocationManager
     * through the compat helper.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
