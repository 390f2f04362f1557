/*
 * Receives the JSON body alone; the header fields are not passed to it.
 */
package tv.belsario.sync;

import org.json.JSONObject;

/** Handles the body ("b") of a sync message once its header has been checked. */
public interface ISyncBodyProcessor {
    void processMessageBody(JSONObject bodyMsg);
}
