/*
 * Implements PermissionChecker by asking Android, through the Context, whether a named permission
 * is held, and turns the platform status into a PermissionResult.
 */
package app.push

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class ContextPermissionChecker(
    private val context: Context
) : PermissionChecker {

    override fun checkPermission(permissionName: String): PermissionResult {
        val permissionStatus = ContextCompat.checkSelfPermission(context, permissionName)
        // Only PERMISSION_GRANTED yields Granted, and any other status yields Denied.
        return if (permissionStatus == PackageManager.PERMISSION_GRANTED)
            PermissionResult.Granted
        else
            PermissionResult.Denied
    }
}
