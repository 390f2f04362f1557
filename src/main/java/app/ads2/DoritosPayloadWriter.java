/*
 * Writes the two stored strings into the pii object of a JSON payload under the keys doritos and
 * doritos_v2.
 */
package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AdLog;

public final class DoritosPayloadWriter implements DataProcessor {
    public String doritos;
    public String doritosV2;

    public DoritosPayloadWriter(String str, String str2) {
        this.doritos = str;
        this.doritosV2 = str2;
    }

    @Override
    public final void process(Object obj) {
        // The input must be a JSONObject; any other type throws ClassCastException, which is not
        // caught.
        JSONObject jSONObject = (JSONObject) obj;
        try {
            JSONObject pii = com.google.android.gms.ads.internal.util.f_2.k(jSONObject, "pii");
            pii.put("doritos", this.doritos);
            pii.put("doritos_v2", this.doritosV2);
        } catch (JSONException e) {
            // A JSONException only logs a debug message, and any key already written stays in
            // place.
            AdLog.debug("Failed putting doritos string.");
        }
    }
}
