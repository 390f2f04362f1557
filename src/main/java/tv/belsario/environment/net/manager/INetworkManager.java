/*
 * Holds the callback interface that Environment calls with a fresh NetworkInfo on each network
 * change.
 */
package tv.belsario.environment.net.manager;

import tv.belsario.environment.net.info.NetworkInfo;

/** The network layer's change callback. */
public interface INetworkManager {
    interface NetworkChangeCallback {
        void onNetworkInfoChange(NetworkInfo networkInfo);
    }
}
