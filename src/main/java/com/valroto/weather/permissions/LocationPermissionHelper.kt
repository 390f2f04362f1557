/*
 * Wraps the request for coarse and fine location in an activity result launcher; callers launch it
 * with permissions. The result callback reduces the per-permission answers to one
 * LocationPermissionResult.
 */
package com.valroto.weather.permissions

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the location permissions and hands the answer to onResult. Built before the activity
 * starts.
 */
class LocationPermissionHelper(
    activity: ComponentActivity,
    onResult: (LocationPermissionResult) -> Unit,
) {
    val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onResult(
                when {
                    // The request contract returns an empty map when the request is cancelled, so
                    // that case counts as Unknown rather than Denied.
                    results.isEmpty() -> LocationPermissionResult.NotGranted.Unknown
                    // Either permission is enough: coarse granted with fine denied still gives
                    // Granted.
                    results.values.any { it } -> LocationPermissionResult.Granted
                    else -> LocationPermissionResult.NotGranted.Denied
                }
            )
        }
}
