/*
 * Caches the advertising id and the limit-ad-tracking string in volatile fields that a background
 * thread writes and any thread reads. fetchAndCacheAdId starts a new thread on each call, which
 * reads both values through AdvertisingIdClientFactory. listenForAppStateChanges registers one
 * listener that fetches again on every foreground. Both getters return null until the first fetch
 * finishes, and nothing is fetched before UtilsManager.init has set a context.
 */
package tv.belsario.utils.ads;

import android.content.Context;

import tv.belsario.utils.Logger;
import tv.belsario.utils.UtilsManager;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

/**
 * Keeps the phone's advertising id (AdvertisingIdClientFactory) cached: fetched off the main thread
 * at init and again each time the app comes to the foreground.
 */
public class MobileCacheAdvertisingIdClient {

    private static MobileCacheAdvertisingIdClient instance;

    private volatile String advertisingId;
    private volatile String limitAdTracking;
    private boolean listening;

    public static synchronized MobileCacheAdvertisingIdClient getInstance() {
        if (instance == null) {
            instance = new MobileCacheAdvertisingIdClient();
        }
        return instance;
    }

    public void fetchAndCacheAdId() {
        final Context context = UtilsManager.getContext();
        // Without a context the call returns silently and the cache keeps its previous values.
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClientFactory.AdvertisingIdClient client = AdvertisingIdClientFactory.getAdvertisingIdClient(context, "");
                advertisingId = client.getDeviceIDFA();
                limitAdTracking = client.getLimitAdTracking();
                Logger.d("MobileCacheAdvertisingIdClient", "Advertising id cached");
            }
        }, "vzb-ad-id").start();
    }

    /**
     * Synchronized together with the listening flag, so repeated or concurrent calls register only
     * one listener.
     */
    public synchronized void listenForAppStateChanges() {
        if (listening) {
            return;
        }
        listening = true;
        AppStateMonitor.getInstance().addListener(new AppStateListener() {
            @Override
            public void onForeground() {
                fetchAndCacheAdId();
            }

            @Override
            public void onBackground() {
            }
        });
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getLimitAdTracking() {
        return limitAdTracking;
    }
}
