/*
 * Copies every key of the stored extraInfo object into the content_info object that f_2.k gives
 * for the root JSON, replacing values under any keys already present.
 */
package app.ads2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentInfoProcessor implements DataProcessor {
    public final JSONObject extraInfo;

    public ContentInfoProcessor(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public final void process(Object json) {
        JSONObject rootJsonObject = (JSONObject) json;
        try {
            JSONObject instanceJsonObject = com.google.android.gms.ads.internal.util.f_2.k(rootJsonObject, "content_info");
            JSONObject outerInstancesJsonObject = this.extraInfo;
            Iterator<String> outerInstanceKeys = outerInstancesJsonObject.keys();
            while (outerInstanceKeys.hasNext()) {
                String key = outerInstanceKeys.next();
                instanceJsonObject.put(key, outerInstancesJsonObject.get(key));
            }
        } catch (JSONException e) {
            adutil.AdLogger.log("Failed putting app indexing json.");
        }
    }
}
