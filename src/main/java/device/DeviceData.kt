/*
 * Reads location, a lasting install id and operating system facts off the device for the rest of
 * the app.
 */
package device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import result.LocationResult.LocationState
import java.util.UUID

/**
 * What the app reads off the device.
 */
class DeviceData(private val context: Context) {

    /**
     * The device's last known position, when location permission is granted and a provider has one.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationState(): LocationState {
        // Only the coarse permission is checked; without it the result is Unavailable before the
        // location service is touched.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return LocationState.Unavailable
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getProviders(true) lists enabled providers only; the first one holding a cached fix
        // wins, and if none does the result is Unavailable. No new fix is requested.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: return LocationState.Unavailable
        return LocationState.Located(location.latitude, location.longitude)
    }

    /** This install's id, made once and kept. */
    fun deviceId(): String {
        // The id lives in the private "device" preferences: the first call makes a random UUID and
        // stores it, and later calls return that same id until the app data is cleared.
        val preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value, so the next call in this process reads it.
        return preferences.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    /** The operating system's name, as ad and privacy addresses take it. */
    fun os(): String = "android"

    /** The operating system's version, e.g. "14". */
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The devices of this install that the app knows of: only this one. */
    fun deviceCount(): Int = 1

    private companion object {
        const val KEY_DEVICE_ID = "deviceId"
    }
}
