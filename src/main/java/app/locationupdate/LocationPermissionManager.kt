/*
 * A single check that callers make before reading the device location.
 */
package app.locationupdate

/**
 * Tells whether the app may read the device's location.
 */
interface LocationPermissionManager {
    fun isPermissionGranted(): Boolean
}
