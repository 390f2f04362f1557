/*
 * Keeps the found devices in one shared, thread-safe list. Discovery adds devices and
 * DiscoveryManager clears them. Each change that alters the list sends a local broadcast with no
 * extras, so listeners re-read getDevices.
 */
package tv.belsario.devices.discovery.registry;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.api.BelsarioContext;
import tv.belsario.devices.instance.model.CastDevice2;

/**
 * The devices discovery has found on the current network. Each change is broadcast locally as
 * tv.belsario.action.DEVICE_CACHE_CHANGED (the cast icon and the session manager listen to it).
 */
public class DeviceRegistry {

    public static final String ACTION_DEVICE_CACHE_CHANGED = "tv.belsario.action.DEVICE_CACHE_CHANGED";

    private static DeviceRegistry instance;

    /**
     * Copy-on-write, so readers can iterate while other threads add or clear without a
     * ConcurrentModificationException.
     */
    private final List<CastDevice2> devices = new CopyOnWriteArrayList<>();

    public static synchronized DeviceRegistry getInstance() {
        if (instance == null) {
            instance = new DeviceRegistry();
        }
        return instance;
    }

    public List<CastDevice2> getDevices() {
        // A snapshot copy: changing it leaves the registry alone, and later registry changes do
        // not show in it.
        return new ArrayList<>(devices);
    }

    public int getDeviceCount() {
        return devices.size();
    }

    /** Adds a found device (a device already known is replaced by the newer one). */
    public void addDevice(CastDevice2 device) {
        // Removal uses CastDevice2.equals, which compares ids only, so the new entry replaces the
        // old one and moves to the end of the list.
        devices.remove(device);
        devices.add(device);
        notifyChanged();
    }

    public void clear() {
        // An empty registry sends no broadcast, so repeated clears from disconnects and failed
        // fetches stay silent.
        if (!devices.isEmpty()) {
            devices.clear();
            notifyChanged();
        }
    }

    private void notifyChanged() {
        Context context = BelsarioContext.getInstance().getAppContext();
        // With no app context yet, the list still changes but no one is told.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DEVICE_CACHE_CHANGED));
        }
    }
}
