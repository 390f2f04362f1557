/*
 * Holds one custom event exchanged between sender and receiver apps, as an event type plus a JSON
 * data object. An empty instance is filled either from a raw JSON message body or from a
 * SyncMessageEvent. Each fill overwrites both fields, and a null source leaves them untouched.
 */
package tv.belsario.screen.api.messages;

import org.json.JSONObject;

import tv.belsario.sync.message.SyncMessageEvent;
import tv.belsario.utils.Logger;

/**
 * Represents custom event data (between sender and receiver apps)
 */
public class CustomEvent {

    private static final String LOG_TAG = "CustomEvent";

    private String mEventType = null;
    private JSONObject mEventData = null;

    /**
     * Expects a body shaped like {"type": ..., "data": {...}}.
     */
    public void fromJSON(JSONObject messageBody) {

        if (messageBody == null)
            return;

        try {
            // A missing "type" yields null, not an empty string. A "data" value that is absent or
            // not a JSON object also yields null.
            mEventType = messageBody.optString("type", null);
            mEventData = messageBody.optJSONObject("data");
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Failed to parse JSONObject=" + messageBody, e);
        }
    }

    public void fromSyncMessageEvent(SyncMessageEvent syncMessageEvent) {
        if (syncMessageEvent == null)
            return;

        // The sync event's name becomes the type, and its data object is stored by reference.
        mEventType = syncMessageEvent.getEventName();
        mEventData = syncMessageEvent.getEventData();
    }

    public JSONObject getEventData() {
        return mEventData;
    }

    public String getEventType() {
        return mEventType;
    }

    @Override
    public String toString() {
        return "CustomEvent [ type=" + mEventType + " data=" + mEventData + "]";
    }
}
