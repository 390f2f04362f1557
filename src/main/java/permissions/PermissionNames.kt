package permissions

import android.Manifest

/**
 * Names of the runtime permissions the screens ask for.
 */
object PermissionNames {
    fun backgroundLocation(): String = Manifest.permission.ACCESS_BACKGROUND_LOCATION
}
