/*
 * Makes a new NetworkUtils on each call and caches nothing here.
 */
package tv.belsario.devices.model.local;

import tv.belsario.utils.NetworkUtils;

/** Gives the network layer the phone's own address on the local network, for reachability checks. */
public class LocalReachabilityIpProvider {

    public String getLocalIpAddress() {
        return new NetworkUtils().getIPV4Address();
    }
}
