// Stand-in for the Google Mobile Ads SDK (not served): starting it only records that it was asked to start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("MobileAds", "initialize asked; this stand-in loads no ads");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
