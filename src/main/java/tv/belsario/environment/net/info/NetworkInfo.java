/*
 * An immutable snapshot of local-network connectivity; for example, toString gives
 * NetworkInfo{local=true} while on Wi-Fi.
 */
package tv.belsario.environment.net.info;

/** The phone's network as the SDK sees it: on a local (Wi-Fi or Ethernet) network or not. */
public class NetworkInfo {

    private final boolean connectedToLocalNetwork;

    public NetworkInfo(boolean connectedToLocalNetwork) {
        this.connectedToLocalNetwork = connectedToLocalNetwork;
    }

    public boolean isConnectedToLocalNetwork() {
        return connectedToLocalNetwork;
    }

    @Override
    public String toString() {
        return "NetworkInfo{local=" + connectedToLocalNetwork + "}";
    }
}
