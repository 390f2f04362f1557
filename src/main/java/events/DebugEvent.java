/*
 * Event built on BaseEvent whose type name is "DebugEvent".
 */
package events;

public class DebugEvent extends BaseEvent {
	public DebugEvent(String message) {
		super();
	}

	@Override
	public String getType() {
		return "DebugEvent";
	}
}
