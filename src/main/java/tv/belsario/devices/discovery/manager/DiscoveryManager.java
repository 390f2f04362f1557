/*
 * One shared instance tracks network and discovery flags, driven by outside events: network
 * connected or lost, config fetched or failed, and remote closed. Discovery starts only when a
 * config fetch finishes while the network flag is already set. Losing the network or a failed
 * fetch stops discovery and empties DeviceRegistry.
 */
package tv.belsario.devices.discovery.manager;

import android.app.Application;

import tv.belsario.devices.discovery.config.DiscoveryController;
import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.utils.Logger;

/**
 * Runs device discovery while the phone is on a local network and the config is fetched; the
 * found devices live in DeviceRegistry. The discovery protocols themselves (DIAL/SSDP, Cast) are
 * outside services and not rebuilt: no device is found here.
 */
public class DiscoveryManager {

    private static final String TAG = "DiscoveryManager";

    private static DiscoveryManager instance;

    private Application application;
    private boolean networkConnected;
    private boolean discovering;

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void onNetworkConnected() {
        networkConnected = true;
    }

    /** Off the network the known devices are gone. */
    public void onNetworkDisconnected() {
        networkConnected = false;
        stopDiscovery();
        // Clearing broadcasts a device change only if the registry held devices.
        DeviceRegistry.getInstance().clear();
    }

    /**
     * Order matters: onNetworkConnected must come first. If the network connects after the config
     * arrives, nothing here starts discovery until onConfigFetched is called again.
     */
    public void onConfigFetched() {
        if (networkConnected) {
            Logger.i(TAG, "Starting discovery: " + DiscoveryController.getInstance().getDiscoveryTypes());
            discovering = true;
        }
    }

    public void onConfigFetchFailed() {
        stopDiscovery();
        DeviceRegistry.getInstance().clear();
    }

    /** The remote screen closed: the active scan it asked for ends, the registry is kept. */
    public void onRemoteClosed() {
        Logger.d(TAG, "Remote closed");
    }

    private void stopDiscovery() {
        discovering = false;
    }
}
