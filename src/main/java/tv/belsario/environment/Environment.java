/*
 * init registers one default-network callback with the system. When a network appears or is lost,
 * the state is read again from NetworkUtils into a NetworkInfo and handed to every registered
 * change callback. Callbacks added before or after init all receive later changes, but none is
 * told the current state when added.
 */
package tv.belsario.environment;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.CopyOnWriteArraySet;

import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.environment.net.manager.INetworkManager;
import tv.belsario.utils.NetworkUtils;

/**
 * The SDK's network environment: whether the phone is on a local network (utils.NetworkUtils), and
 * callbacks told when that changes (the default network comes or goes).
 */
public final class Environment {

    /**
     * A set, so adding the same callback twice still delivers once; copy-on-write, so a callback
     * may be added while a notification runs.
     */
    private static final CopyOnWriteArraySet<INetworkManager.NetworkChangeCallback> callbacks = new CopyOnWriteArraySet<>();

    /**
     * Set before registering, so a second init does nothing even if the first found no
     * ConnectivityManager.
     */
    private static boolean initialized;

    private Environment() {
    }

    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Both events read the state again from NetworkUtils instead of using the
                    // Network argument, so callbacks get the state as read at that moment.
                    notifyChanged();
                }

                @Override
                public void onLost(Network network) {
                    notifyChanged();
                }
            });
        }
    }

    public static boolean isConnectedToLocalNetwork() {
        return NetworkUtils.isConnectedToWiFiOrLAN();
    }

    public static NetworkInfo getNetworkInfo() {
        // A new snapshot on each call; it does not follow later changes.
        return new NetworkInfo(isConnectedToLocalNetwork());
    }

    public static void addNetworkChangeCallback(INetworkManager.NetworkChangeCallback callback) {
        callbacks.add(callback);
    }

    private static void notifyChanged() {
        NetworkInfo info = getNetworkInfo();
        for (INetworkManager.NetworkChangeCallback callback : callbacks) {
            callback.onNetworkInfoChange(info);
        }
    }
}
