/*
 * Network monitor that always reports a connection and has nothing to release.
 */
package network

internal object AlwaysConnectedMonitor : NetworkMonitor {
    override val isConnected: Boolean
        get() = true

    override fun shutdown() {
    }
}
