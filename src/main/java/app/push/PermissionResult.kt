/*
 * Closed result of a permission check, with exactly two singleton cases: Granted and Denied.
 */
package app.push

sealed class PermissionResult {
    object Granted : PermissionResult()
    object Denied : PermissionResult()
}
