/*
 * Thin wrapper over android.util.Log: the unflagged methods always log, while log(flag, tag,
 * message) checks the static flags mask first.
 */
package util;

import android.util.Log;

/**
 * Log lines of the ad SDK (VAST resources, HTTP responses, tracking). Lines logged with a flag
 * show only when that flag is set in {@link #flags} (the session config's log flags).
 */
public final class Log2 {
    /** The debug flags switched on, OR-ed together (16 tracking, 64 parsing, 256 session ...). */
    public static int flags;

    private Log2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(int flag, String tag, String message) {
        // Any bit in common shows the line: with flags 80 (16 | 64), flag 64 logs and flag 256
        // does not; flag 0 never logs.
        if ((flags & flag) != 0) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
