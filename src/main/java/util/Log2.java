package util;

import android.util.Log;

/** Log lines of the ad SDK (VAST resources, HTTP responses). */
public final class Log2 {
    private Log2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
