/*
 * Sealed, so a when over it is exhaustive; NotGranted groups Denied and Unknown so both can be
 * handled at once.
 */
package com.valroto.weather.permissions

/**
 * The user's answer to the location permission request.
 */
sealed class LocationPermissionResult {
    object Granted : LocationPermissionResult()
    sealed class NotGranted : LocationPermissionResult() {
        object Denied : NotGranted()
        object Unknown : NotGranted()
    }
}
