/*
 * Pairs a parsed JSON response with its config object; the getters return the stored references
 * unchanged.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ka_2;

import org.json.JSONObject;

public final class AdResponseHolder {

    public final JSONObject json;
    public final ka_2 config;

    public AdResponseHolder(JSONObject json, ka_2 config) {
        this.json = json;
        this.config = config;
    }

    public final JSONObject getJson() {
        return json;
    }

    public final ka_2 getConfig() {
        return config;
    }
}
