/*
 * Called once per event, with the event's type and its attributes as a JSON object.
 */
package tv.belsario.api.analytics;

import org.json.JSONObject;

/** Told each analytics event Belsario reports, with its allowed attributes. */
public interface BelsarioAnalyticsListener {
    void onAnalyticsEvent(BelsarioAnalyticsManager.VZBAnalyticsEventType eventType, JSONObject attributes);
}
