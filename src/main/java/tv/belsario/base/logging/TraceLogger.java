/*
 * Appends message to prefix in place, so the caller's StringBuilder still holds the message
 * afterwards.
 */
package tv.belsario.base.logging;

import tv.belsario.utils.Logger;

/** Trace of the sync traffic: the prefix and the message as one verbose log line. */
public class TraceLogger {
    public static void log(StringBuilder prefix, String message, String tag) {
        Logger.v(tag, prefix.append(message).toString());
    }
}
