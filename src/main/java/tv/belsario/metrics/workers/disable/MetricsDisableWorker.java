/*
 * A process-wide static flag; volatile, so a change on any thread is seen by the next check.
 */
package tv.belsario.metrics.workers.disable;

/** Switches event reporting off: while disableAllEvents is set, post-processing refuses every event. */
public class MetricsDisableWorker {
    public static volatile boolean disableAllEvents = false;
}
