/*
 * The no-argument constructor passes null, which becomes an empty JSON object, so toString prints
 * {} rather than failing.
 */
package tv.belsario.config.api.ui.flows;

import org.json.JSONObject;

/** The flows part of the UI config. */
public class UIFlowConfig {
    private final JSONObject mJson;

    public UIFlowConfig() {
        this(null);
    }

    public UIFlowConfig(JSONObject json) {
        mJson = json != null ? json : new JSONObject();
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
