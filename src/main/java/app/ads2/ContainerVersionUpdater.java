/*
 * Stateless signal that writes a fixed container_version into the sdk_env object of the given
 * JSON; if sdk_env is missing or not an object, the JSONException is swallowed and nothing
 * changes.
 */
package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerVersionUpdater implements Signal {
    public static final Signal instance = new ContainerVersionUpdater();

    @Override
    public final void applyTo(Object data) {
        JSONObject root = (JSONObject) data;

        try {
            JSONObject sdkEnv = root.getJSONObject("sdk_env");
            sdkEnv.put("container_version", 12451000);
        } catch (JSONException ignored) {
        }
    }
}
