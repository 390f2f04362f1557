/*
 * Wraps the cards JSON object. Both constructors, null input included, leave an empty object that
 * toString prints as {}.
 */
package tv.belsario.config.api.ui.cards;

import org.json.JSONObject;

/** The cards part of the UI config. */
public class UICardConfig {
    private final JSONObject mJson;

    public UICardConfig() {
        this(null);
    }

    public UICardConfig(JSONObject json) {
        mJson = json != null ? json : new JSONObject();
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
