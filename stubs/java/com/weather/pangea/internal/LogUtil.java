// Stand-in for the Pangea map SDK's LogUtil (not served): its log calls, on android.util.Log.
package com.weather.pangea.internal;

import android.util.Log;

import java.util.Locale;

public final class LogUtil {
    private LogUtil() {
    }

    /** Verbose log of a String.format message. */
    public static void v(String tag, String format, Object... args) {
        Log.v(tag, String.format(Locale.US, format, args));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** Warning log of a String.format message. */
    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(Locale.US, format, args));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
