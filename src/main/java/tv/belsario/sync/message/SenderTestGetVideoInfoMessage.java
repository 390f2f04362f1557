/*
 * Adds a public error text to the video info message and turns it into a one-field JSON object.
 */
package tv.belsario.sync.message;

import org.json.JSONException;
import org.json.JSONObject;

/** "test_get_video_info": a test sender asks for the full video info; an error goes back with the answer. */
public class SenderTestGetVideoInfoMessage extends VideoInfoMessage {
    public String error;

    public SenderTestGetVideoInfoMessage() {
        mName = "test_get_video_info";
    }

    /**
     * A null error gives an empty object, because put with a null value removes the key.
     */
    public JSONObject encodeError() throws JSONException {
        return new JSONObject().put("message", error);
    }
}
