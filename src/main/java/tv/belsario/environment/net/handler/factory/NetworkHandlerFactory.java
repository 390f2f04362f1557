/*
 * Static holders for the app context and the local address provider. Both start null, and each
 * setter overwrites the previous value, so the last call wins.
 */
package tv.belsario.environment.net.handler.factory;

import android.content.Context;

import tv.belsario.devices.model.local.LocalReachabilityIpProvider;

/** What the network handles are made with: the app context and the local address provider. */
public final class NetworkHandlerFactory {

    private static LocalReachabilityIpProvider localReachabilityIpProvider;
    private static Context applicationContext;

    private NetworkHandlerFactory() {
    }

    public static void setLocalReachabilityIPProvider(LocalReachabilityIpProvider provider) {
        localReachabilityIpProvider = provider;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
