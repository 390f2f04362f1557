/*
 * Event contract: a type name plus flags marking an event as trackable, error, view metric,
 * suppressed or reportable.
 */
package events;

public interface Event {
	boolean isTrackable();
	boolean isError();
	boolean isViewMetric();
	boolean isSuppressed();
	String getType();
	boolean isReportable();
}
