/*
 * The constructor fixes only the name; the event name and data stay null until set, and the data
 * object is held by reference.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

/** "event": a named custom event with its JSON data ("einfo"). */
public class SyncMessageEvent extends SyncMessage {
    private String mEventName;
    private JSONObject mEventData;

    public SyncMessageEvent() {
        mName = "event";
    }

    public String getEventName() { return mEventName; }
    public void setEventName(String eventName) { mEventName = eventName; }
    public JSONObject getEventData() { return mEventData; }
    public void setEventData(JSONObject eventData) { mEventData = eventData; }
}
