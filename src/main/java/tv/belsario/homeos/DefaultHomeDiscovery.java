/*
 * Mirrors DeviceRegistry into the home device list. subscribe listens for the registry's change
 * broadcast and rebuilds the list at once, each broadcast rebuilds it again, and unsubscribe stops
 * listening. Each rebuild empties the list, copies in every registry device and tells the
 * discovery listeners.
 */
package tv.belsario.homeos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import tv.belsario.devices.discovery.registry.DeviceRegistry;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.homeos.discovery.HomeDevice;
import tv.belsario.homeos.discovery.HomeDeviceType;
import tv.belsario.homeos.discovery.HomeDiscoveryCommon;

/** The home's devices are DeviceRegistry's: the list is rebuilt and told on each registry change. */
public class DefaultHomeDiscovery extends HomeDiscoveryCommon {

    private final Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public DefaultHomeDiscovery(Context context) {
        // Keeps the application context, so the long-lived receiver registration holds no
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void subscribe() {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(DeviceRegistry.ACTION_DEVICE_CACHE_CHANGED));
        // Refreshes right away, so subscribers see devices already found, not only ones found
        // later.
        refresh();
    }

    @Override
    public void unsubscribe() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private void refresh() {
        // The list from getDevices is cleared and refilled in place, so devices no longer in the
        // registry drop out.
        List<HomeDevice> devices = getDevices();
        devices.clear();
        for (CastDevice2 device : DeviceRegistry.getInstance().getDevices()) {
            // Only the id and name carry over; the other three fields are empty, and every device
            // is typed UNKNOWN whatever its DeviceType.
            devices.add(new HomeDevice(device.deviceId, device.friendlyName, "", "", "", HomeDeviceType.UNKNOWN));
        }
        notifyDiscoveryListeners();
    }
}
