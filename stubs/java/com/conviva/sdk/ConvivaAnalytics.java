package com.conviva.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Conviva SDK (not served): no Conviva service is reached. It keeps the customer
 * key given at init and logs the app events; video analytics are built only after init.
 */
public final class ConvivaAnalytics {
    private static String customerKey;

    private ConvivaAnalytics() { }

    public static void init(Context context, String key, Map<String, Object> settings) {
        customerKey = key;
    }

    public static ConvivaVideoAnalytics buildVideoAnalytics(Context context) {
        return customerKey == null ? null : new ConvivaVideoAnalytics();
    }

    public static void release() { customerKey = null; }

    public static void reportAppBackgrounded() { Log.d("Conviva", "app backgrounded"); }

    public static void reportAppForegrounded() { Log.d("Conviva", "app foregrounded"); }

    public static void reportAppEvent(String eventName, Map<String, Object> metadata) {
        Log.d("Conviva", "app event " + eventName + " " + metadata);
    }
}
