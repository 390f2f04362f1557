/*
 * The single call that MetricsReporter forwards each event to once reporting is on.
 */
package tv.belsario.metrics;

/**
 * Logs one metrics event with its properties (the sender and receiver metrics implement it).
 */
public interface IMetrics {

    void log(MetricsEvent event, MetricsProperties properties);
}
