/*
 * Produces millisecond timestamps that begin at the wall-clock time of construction and then
 * advance by the sink's elapsed-realtime counter, so later wall-clock changes don't shift them;
 * with no sink at construction, each call returns the current wall clock.
 */
package analytics.util;

import stats.AnalyticsHub;

import java.util.Date;

public class ElapsedClock {

  public final boolean running;
  public long startTime;
  public long clockOffset;

  public ElapsedClock() {
    boolean running = false;
    if (AnalyticsHub.getSink() != null) {
      startTime = new Date().getTime();
      clockOffset = AnalyticsHub.getSink().getElapsedRealtime();
      running = true;
    }
    this.running = running;
  }

  public long getElapsedTime() {
    if (running) {
      // wall-clock start advanced by the host's elapsed time since construction
      return startTime + (AnalyticsHub.getSink().getElapsedRealtime() - clockOffset);
    }
    // Reached when no sink existed at construction.
    return new Date().getTime();
  }


}
