/*
 * Shared listener bookkeeping for device discovery. Subclasses supply subscribe and unsubscribe,
 * which run when the listener set reaches one member or drops to none.
 */
package tv.belsario.homeos.discovery

abstract class HomeDiscoveryCommon : HomeDiscovery {
    private val devices = mutableListOf<HomeDevice>()
    private val discoveryListeners = mutableSetOf<HomeDiscoveryListener>()

    override fun addHomeDiscoveryListener(listener: HomeDiscoveryListener) {
        discoveryListeners.add(listener)
        if (discoveryListeners.size == 1) {
            subscribe()
        }
        // Each new listener gets the current list at once, without waiting for the next notify.
        listener.onDeviceListUpdate(getDevices())
    }

    override fun getDevices(): List<HomeDevice> {
        // Returns the backing mutable list itself rather than a copy.
        return devices
    }

    abstract fun subscribe()

    abstract fun unsubscribe()

    fun notifyDiscoveryListeners() {
        for (listener in discoveryListeners) {
            listener.onDeviceListUpdate(getDevices())
        }
    }

    override fun removeHomeDiscoveryListener(listener: HomeDiscoveryListener) {
        discoveryListeners.remove(listener)
        if (discoveryListeners.size == 0) {
            unsubscribe()
        }
    }
}
