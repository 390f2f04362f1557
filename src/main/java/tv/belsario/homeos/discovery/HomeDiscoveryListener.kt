/*
 * A single-method interface, so a Kotlin lambda can serve as the listener.
 */
package tv.belsario.homeos.discovery

/** Told the whole device list on each change. */
fun interface HomeDiscoveryListener {
    fun onDeviceListUpdate(devices: List<HomeDevice>)
}
