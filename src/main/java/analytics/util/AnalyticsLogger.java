/*
 * Routes diagnostics through shared static state: a reporter listener, a filter string and a debug
 * flag. An exception is reported only when reporter and logFilter are both set and the filter
 * contains "all" or "exception". It becomes a DebugEvent sent to the reporter and, if debug is on
 * and the hub has a sink, also an ERROR line on that sink. logDebug ignores the filter and depends
 * only on the debug flag and the sink. Callers must set reporter and logFilter before any
 * exception is reported.
 */
package analytics.util;

import stats.AnalyticsHub;
import stats.AnalyticsSink;

import com.mux.stats.sdk.muxstats.LogPriority;

import java.util.Locale;

import events.DebugEvent;
import events.EventListener;

import customer.CustomerPlayerData;
import customer.ConfigSource;

public class AnalyticsLogger {
  public static EventListener reporter;
  public static Boolean debugEnabled = false;
  public static String logFilter;

  public static boolean isConfigured() {
    return AnalyticsLogger.logFilter != null && AnalyticsLogger.reporter != null;
  }

  public static boolean isTagEnabled(final String tag) {
    // This is a substring test, so a filter of "exception,all" enables both this tag and
    // isAllEnabled, and any tag found inside a longer word also matches.
    return isConfigured() && logFilter.indexOf(tag) >= 0;
  }

  public static boolean isAllEnabled() {
    return isConfigured() && logFilter.indexOf("all") >= 0;
  }

  public static void logDebug(final String tag, final String msg) {
    final AnalyticsSink sink = AnalyticsHub.getSink();
    if (debugEnabled && sink != null) {
      sink.outputLog(LogPriority.DEBUG, tag, msg);
    }
  }

  public static void logException(final Throwable err, final String method, final String msg) {
    reportException(err, method, msg, null);
  }

  public static void logExceptionFor(final Throwable err, final String method, final String msg, final ConfigSource player) {
    // A null player passes null data, which later prints as the env name "null".
    reportException(err, method, msg, player != null ? player.getCustomerPlayerData() : null);
  }

  public static void reportException(final Throwable err, final String method, final String msg, final CustomerPlayerData customerPlayerData) {
    if (isAllEnabled() || isTagEnabled("exception")) {
      // String.format renders a null argument for %s as "null", so the message is still built when
      // no player data is given.
      String customerPlayerName = customerPlayerData != null ? customerPlayerData.getEnvironmentKey() : null;
      final String logMessage = String.format(
        Locale.US,
        "type=exception For env %s\n%s\n%s",
        customerPlayerName,
        msg,
        err);
      // The isConfigured check above guarantees reporter is non-null at this point.
      reporter.onEvent(new DebugEvent(logMessage));
      final AnalyticsSink sink = AnalyticsHub.getSink();
      // The sink is fetched again here rather than cached, so it reflects the hub's current sink.
      if (debugEnabled && sink != null) {
        sink.outputLog(
          LogPriority.ERROR,
          method,
          msg);
      }

    }
  }

  public static void setDebugEnabled(final boolean enabled) {
    debugEnabled = enabled;
  }

}
