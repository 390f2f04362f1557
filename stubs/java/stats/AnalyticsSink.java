// Stand-in for the Mux data SDK's IDevice (not served): the host device's log output and elapsed-time clock.
package stats;

import com.mux.stats.sdk.muxstats.LogPriority;

public interface AnalyticsSink {
    void outputLog(LogPriority priority, String tag, String message);

    long getElapsedRealtime();
}
