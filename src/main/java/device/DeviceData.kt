package device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import result.LocationResult.LocationState

/**
 * What the app reads off the device.
 */
class DeviceData(private val context: Context) {

    /**
     * The device's last known position, when location permission is granted and a provider has one.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationState(): LocationState {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return LocationState.Unavailable
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: return LocationState.Unavailable
        return LocationState.Located(location.latitude, location.longitude)
    }
}
