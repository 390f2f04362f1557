// Stand-in for the Chartbeat SDK (not served): keeps the tracker state and logs the viewed screens, nothing is sent.
package com.chartbeat.androidsdk;

import android.content.Context;
import android.util.Log;

public final class Tracker {
    private static String accountId;
    private static boolean paused;

    private Tracker() {}

    public static void setupTracker(String account, String domain, Context context) {
        accountId = account;
        paused = false;
    }

    public static void pauseTracker() {
        paused = true;
    }

    public static void trackView(Context context, String viewId, String title) {
        paused = false;
        // Only logs here, where Chartbeat's SDK starts tracking and reporting the view.
        Log.d("Chartbeat", "view " + viewId + " " + title);
    }
}
