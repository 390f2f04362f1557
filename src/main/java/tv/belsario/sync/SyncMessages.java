/*
 * Static helpers over org.json objects. Given a non-null message, the readers treat a missing
 * header as an empty object and fall back to defaults for missing fields, so callers check isValid
 * first. The writers stamp a header with this device's id from ConfigManager and build a
 * command-only body. createMessage joins the two and passes on the null that a failed builder
 * returns.
 */
package tv.belsario.sync;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.Logger;

/**
 * Reads and builds raw sync messages in the wire form SyncMessageCodecV1 uses:
 * {"h": {"id": sender, "tx": txid, "ss": session}, "b": {"cmd": {"type", "ns", "name", "param"}, ...}}.
 */
public final class SyncMessages {

    private static final String LOG_TAG = SyncMessages.class.getSimpleName();

    private SyncMessages() {
    }

    /** A message needs a header with sender id and txid, and a body. */
    public static boolean isValid(JSONObject message) {
        JSONObject header = message.optJSONObject("h");
        // Only presence is checked, so a txid of "abc" passes here, yet getTXID returns -1 for it.
        return header != null && header.has("id") && header.has("tx") && message.optJSONObject("b") != null;
    }

    public static String getSenderID(JSONObject message) {
        return header(message).optString("id", null);
    }

    public static String getSessionID(JSONObject message) {
        // Unlike the sender id, a missing session reads as an empty string rather than null.
        return header(message).optString("ss", "");
    }

    /** -1 when the header carries no numeric txid. */
    public static int getTXID(JSONObject message) {
        return header(message).optInt("tx", -1);
    }

    public static JSONObject getBody(JSONObject message) {
        return message.optJSONObject("b");
    }

    public static String getCmdName(JSONObject body) {
        JSONObject cmd = body.optJSONObject("cmd");
        // Null when the body has no cmd object or the cmd has no name; body itself must not be
        // null.
        return cmd == null ? null : cmd.optString("name", null);
    }

    public static String getCmdNS(JSONObject body) {
        JSONObject cmd = body.optJSONObject("cmd");
        return cmd == null ? null : cmd.optString("ns", null);
    }

    /** This device's header for txid t in the given session; null if it cannot be built. */
    public static JSONObject createHeader(int t, String sessionID) {
        try {
            // The device id is read from ConfigManager on every call rather than kept here.
            return new JSONObject()
                    .put("id", ConfigManager.getInstance().getDeviceID())
                    .put("tx", t)
                    .put("ss", sessionID);
        } catch (JSONException e) {
            Logger.w(LOG_TAG, "createHeader: " + e.getMessage());
            return null;
        }
    }

    /** Null when either part is missing. */
    public static JSONObject createMessage(JSONObject header, JSONObject body) {
        // A null from createHeader or createBodyWithCmd flows through as null instead of producing
        // a half-built message.
        if (header == null || body == null) {
            return null;
        }
        try {
            return new JSONObject().put("h", header).put("b", body);
        } catch (JSONException e) {
            Logger.w(LOG_TAG, "createMessage: " + e.getMessage());
            return null;
        }
    }

    /** A body holding only the command {"ns", "name", "type", "param"}. */
    public static JSONObject createBodyWithCmd(String ns, String name, String type, String param) {
        try {
            // JSONObject.put with a null value removes the key, so a null param, for example,
            // yields a cmd without "param".
            JSONObject cmd = new JSONObject().put("type", type).put("ns", ns).put("name", name).put("param", param);
            return new JSONObject().put("cmd", cmd);
        } catch (JSONException e) {
            Logger.w(LOG_TAG, "createBodyWithCmd: " + e.getMessage());
            return null;
        }
    }

    private static JSONObject header(JSONObject message) {
        // Returns an empty object when there is no header, so the getters above fall back to their
        // defaults instead of throwing.
        JSONObject header = message.optJSONObject("h");
        return header != null ? header : new JSONObject();
    }
}
