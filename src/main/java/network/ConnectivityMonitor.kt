/*
 * Tracks connectivity by registering a broadcast receiver for CONNECTIVITY_ACTION at construction
 * and reporting each change to the listener; shutdown unregisters it.
 */
package network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

@SuppressLint("MissingPermission")
internal class ConnectivityMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    listener: NetworkMonitor.Listener
) : NetworkMonitor {

    private val receiver = ConnectivityReceiver(listener, this)

    init {
        // Construction registers the receiver, so shutdown must be called exactly once, because
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override val isConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override fun shutdown() {
        context.unregisterReceiver(receiver)
    }

    private class ConnectivityReceiver(
        private val listener: NetworkMonitor.Listener,
        private val monitor: ConnectivityMonitor
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                // Re-reads the active network on each broadcast instead of using the intent
                // extras, and a connecting network also counts as connected.
                ConnectivityManager.CONNECTIVITY_ACTION -> listener.onConnectivityChange(monitor.isConnected)
            }
        }
    }
}
