/*
 * Callers either read the list on demand through getDevices or register a listener, and later
 * remove it, to follow changes.
 */
package tv.belsario.homeos.discovery

/** Finds the home's TV devices and tells listeners the current list. */
interface HomeDiscovery {
    fun addHomeDiscoveryListener(listener: HomeDiscoveryListener)

    fun getDevices(): List<HomeDevice>

    fun removeHomeDiscoveryListener(listener: HomeDiscoveryListener)
}
