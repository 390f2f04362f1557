/*
 * Wraps the system JSON object and never holds null: a null input becomes an empty object, printed
 * as {}.
 */
package tv.belsario.config.api;

import org.json.JSONObject;

/** The "system" part of the config. */
public class SystemConfig {
    private final JSONObject mJson;

    public SystemConfig(JSONObject json) {
        mJson = json != null ? json : new JSONObject();
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
