/*
 * Returns the Android manifest permission strings for background, fine and coarse location, one
 * per function.
 */
package permissions

import android.Manifest

/**
 * Names of the runtime permissions the screens ask for.
 */
object PermissionNames {
    fun backgroundLocation(): String = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    fun fineLocation(): String = Manifest.permission.ACCESS_FINE_LOCATION
    fun coarseLocation(): String = Manifest.permission.ACCESS_COARSE_LOCATION
}
