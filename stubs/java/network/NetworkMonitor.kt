// Stand-in for Coil's internal network observer, which network/'s AlwaysConnectedMonitor and ConnectivityMonitor implement.
package network

/** Tells whether the device is online and reports changes to its listener until shut down. */
internal interface NetworkMonitor {

    /** True while the device has a network connection. */
    val isConnected: Boolean

    /** Stops watching the network. */
    fun shutdown()

    /** Hears each change of the connection state. */
    fun interface Listener {
        fun onConnectivityChange(isConnected: Boolean)
    }
}
