/*
 * Converts between SyncMessage objects and JSONObject in both directions; either direction may
 * throw JSONException on fields it cannot read or write.
 */
package tv.belsario.sync.message.codec;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.sync.message.SyncMessage;

/** Turns a sync message into its JSON form and back. */
public interface ISyncMessageCodec {
    SyncMessage decode(JSONObject jsonMessage) throws JSONException;

    JSONObject encode(SyncMessage message) throws JSONException;
}
