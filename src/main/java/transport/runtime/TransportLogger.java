/*
 * Prefixes every log tag with "TransportRuntime." and forwards to android.util.Log. The warning,
 * debug and debugArgs methods run String.format on the message first.
 */
package transport.runtime;

import android.util.Log;

/** Utility class for logging. */
public final class TransportLogger {

  private static final String TAG_PREFIX_TRANSPORT_RUNTIME = "TransportRuntime.";

  public static String tagOf(String name) {
    return TAG_PREFIX_TRANSPORT_RUNTIME + name;
  }

  public static void info(String tag, String message) {
    Log.i(tagOf(tag), message);
  }

  public static void warning(String tag, String message, Object arg) {
    // The format string is expanded on every call, whether or not the line ends up shown.
    Log.w(tagOf(tag), String.format(message, arg));
  }

  public static void debug(String tag, String message, Object arg) {
    Log.d(tagOf(tag), String.format(message, arg));
  }

  public static void debugArgs(String tag, String message, Object... args) {
    Log.d(tagOf(tag), String.format(message, args));
  }

  public static void error(String tag, String message, Throwable t) {
    Log.e(tagOf(tag), message, t);
  }
}
