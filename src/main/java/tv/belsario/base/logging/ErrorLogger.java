/*
 * Joins prefix and detail with no separator and logs the result at error level under tag.
 */
package tv.belsario.base.logging;

import tv.belsario.utils.Logger;

/** Errors of the sync traffic: the prefix and the detail as one error log line. */
public class ErrorLogger {
    public static void logError(String prefix, String detail, String tag) {
        Logger.e(tag, prefix + detail);
    }
}
