/*
 * Returns the shared version 1 codec for every message, whatever the JSON contains.
 */
package tv.belsario.sync.message.codec;

import org.json.JSONObject;

/** Picks the codec for a received message: version 1 is the only format there is. */
public class SyncCodecFactory {
    public static ISyncMessageCodec getCodec(JSONObject message) {
        return SyncMessageCodecV1.getInstance();
    }
}
