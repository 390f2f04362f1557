/*
 * Implements every Event flag as false, so a subclass overrides only the flags that are true for
 * it.
 */
package events;

/**
 * Base of the events: each flag is off unless a subclass turns it on.
 */
public abstract class BaseEvent implements Event {

	@Override
	public boolean isTrackable() { return false; }

	@Override
	public boolean isError() { return false; }

	@Override
	public boolean isViewMetric() { return false; }

	@Override
	public boolean isSuppressed() { return false; }

	@Override
	public boolean isReportable() { return false; }
}
