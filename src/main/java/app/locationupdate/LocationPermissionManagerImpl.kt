/*
 * Asks PermissionChecker about ACCESS_FINE_LOCATION only, so coarse-only access, or any result
 * other than Granted, reports false.
 */
package app.locationupdate

import android.Manifest
import app.push.PermissionChecker
import app.push.PermissionResult

/**
 * Granted when the fine location permission is.
 */
class LocationPermissionManagerImpl(private val permissionChecker: PermissionChecker) : LocationPermissionManager {
    override fun isPermissionGranted(): Boolean =
        permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PermissionResult.Granted
}
