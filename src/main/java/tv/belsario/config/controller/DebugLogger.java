/*
 * Joins a prefix and a value into one debug line under the given tag; logWithTag behaves exactly
 * like the String overload of log.
 */
package tv.belsario.config.controller;

import tv.belsario.utils.Logger;

/** Debug log of the SDK: the prefix and the value as one debug log line. */
public class DebugLogger {
    /**
     * Appends to the caller's own builder, so the builder holds the value afterwards and a reused
     * builder grows with each call.
     */
    public static void log(StringBuilder prefix, String value, String tag) {
        Logger.d(tag, prefix.append(value).toString());
    }

    public static void log(String prefix, String value, String tag) {
        Logger.d(tag, prefix + value);
    }

    public static void logWithTag(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }
}
