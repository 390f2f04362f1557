/*
 * An implementation answers through the callback rather than a return value, and may throw
 * JSONException while reading the event.
 */
package tv.belsario.metrics.workers;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.ICommandCallback;

/**
 * Runs an event's properties through the metrics workers; the callback's success lets the event be sent,
 * its failure drops it.
 */
public interface MetricsDirector {

    void update(String eventName, JSONObject properties, JSONObject extras, ICommandCallback<Object> callback)
            throws JSONException;
}
