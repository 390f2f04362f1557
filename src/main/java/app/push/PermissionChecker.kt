/*
 * Contract for asking whether a named permission is held, answered as a PermissionResult.
 */
package app.push

interface PermissionChecker {

    fun checkPermission(permissionName: String): PermissionResult
}
