/*
 * Decides whether the app should ask for coarse location permission, reading the system location
 * setting and the current grant on every call.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * The permission is asked for when location services are on and it is not granted yet.
 */
class LocationPermissionChecker(private val context: Context) {
    fun shouldRequestPermission(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Short-circuits: with location services off it returns false without checking the grant,
        // so nothing is asked.
        return LocationManagerCompat.isLocationEnabled(manager) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
    }
}
