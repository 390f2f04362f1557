/*
 * Event that wraps one PrimaryBlock and flags itself as a view metric, so listeners that check
 * isViewMetric can pick it out and read the block.
 */
package events;

import model.PrimaryBlock;

public class ViewMetricEvent extends BaseEvent {
	public final PrimaryBlock event;
	
	public ViewMetricEvent(PrimaryBlock ev) {
		super();
		
		event = ev;
	}
	
	public PrimaryBlock getEvent() {
		return event;
	}

	@Override
	public boolean isViewMetric() { return true; }

	@Override
	public String getType() {
		return "ViewMetricEvent";
	}
}
