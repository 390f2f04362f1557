/*
 * Process-wide config store. Every field is static and volatile, so any instance, and the static
 * getSyncChannelConfig, see the values last set from any thread. The fetched config is one
 * JSONObject whose top-level sections are read again on each call and turned into typed objects,
 * so a new setFullConfig shows on the next read. A missing section gives an empty or default value
 * instead; getScreenDeviceConfig gives null for an unknown device.
 */
package tv.belsario.config.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.belsario.config.api.ChannelConfig;
import tv.belsario.config.api.ScreenDeviceConfig;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.config.api.SystemConfig;
import tv.belsario.config.api.applet.AppletConfig;
import tv.belsario.config.api.ui.UIConfig;

/**
 * The SDK's config as fetched for the app id, and what was learnt about the network. One store for
 * the process: every ConfigDB reads and writes the same values.
 */
public class ConfigDB {

    /**
     * Top-level section keys of the fetched config, read by the getters below.
     */
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_SYNC_CHANNEL = "syncChannel";
    public static final String KEY_SCREEN_DEVICES = "screenDevices";
    public static final String KEY_ALLOWED_DEVICES = "allowedDevices";
    public static final String KEY_FEATURES = "features";
    public static final String KEY_METRICS = "metrics";
    public static final String KEY_SYSTEM = "system";
    public static final String KEY_UI = "ui";
    public static final String KEY_TEST_IPS = "testIPs";

    private static volatile String sAppId;
    private static volatile Context sContext;
    /**
     * Starts as an empty object, and setFullConfig swaps null for one, so the getters call opt
     * methods on it without null checks.
     */
    private static volatile JSONObject sFullConfig = new JSONObject();
    private static volatile AppletConfig sAppletConfig;
    private static volatile String sExternalIPV4Address;
    private static volatile String sIPv6Address;

    public String getAppId() { return sAppId; }
    public void setAppId(String appId) { sAppId = appId; }

    public Context getContext() { return sContext; }
    public void setContext(Context context) { sContext = context; }

    public JSONObject getFullConfig() { return sFullConfig; }
    public void setFullConfig(JSONObject fullConfig) { sFullConfig = fullConfig != null ? fullConfig : new JSONObject(); }

    public AppletConfig getAppletConfig() { return sAppletConfig; }
    public void setAppletConfig(AppletConfig appletConfig) { sAppletConfig = appletConfig; }

    public String getExternalIPV4Address() { return sExternalIPV4Address; }
    public void setExternalIPV4Address(String address) { sExternalIPV4Address = address; }

    public String getIPv6Address() { return sIPv6Address; }
    public void setIPv6Address(String address) { sIPv6Address = address; }

    public ChannelConfig getChannelKeys() {
        // Builds a ChannelConfig from the section's JSON text; an absent or non-object section
        // gives a default ChannelConfig.
        JSONObject channel = sFullConfig.optJSONObject(KEY_CHANNEL);
        return channel != null ? ChannelConfig.deserialize(channel.toString()) : new ChannelConfig();
    }

    /**
     * Static, so it can be read without an instance; an absent section is deserialized from an
     * empty object.
     */
    public static SyncChannelConfig getSyncChannelConfig() {
        JSONObject syncChannel = sFullConfig.optJSONObject(KEY_SYNC_CHANNEL);
        return SyncChannelConfig.deserialize(syncChannel != null ? syncChannel : new JSONObject());
    }

    public ScreenDeviceConfig getScreenDeviceConfig(String deviceID) {
        JSONObject devices = sFullConfig.optJSONObject(KEY_SCREEN_DEVICES);
        // Looks the device up by id inside screenDevices. It gives null when either the section or
        // the id is missing, for example id "x" when it is not listed.
        JSONObject device = devices != null ? devices.optJSONObject(deviceID) : null;
        return device != null ? ScreenDeviceConfig.deserialize(device.toString()) : null;
    }

    public Set<String> getAllowedDeviceSet() {
        // An absent array gives an empty set, and duplicate entries collapse into one.
        return strings(sFullConfig.optJSONArray(KEY_ALLOWED_DEVICES));
    }

    public Set<String> getTestIPs() {
        return strings(sFullConfig.optJSONArray(KEY_TEST_IPS));
    }

    public boolean getFeatureBooleanConfig(String featureKey) {
        // A missing features section or key reads as false.
        return features().optBoolean(featureKey, false);
    }

    public int getFeatureIntegerConfig(String featureKey, int defaultValue) {
        // optInt returns defaultValue when the key is missing or not a number; a stored 3.7 reads
        // as 3.
        return features().optInt(featureKey, defaultValue);
    }

    public JSONObject getFeatureJSONObjectConfig(String featureKey, JSONObject defaultValue) {
        // Only an object counts; a key holding a string or an array returns defaultValue.
        JSONObject value = features().optJSONObject(featureKey);
        return value != null ? value : defaultValue;
    }

    public Map<String, String> getMetricsParams() {
        // A new HashMap on each call, so callers can change it without touching the config.
        Map<String, String> params = new HashMap<>();
        JSONObject metrics = sFullConfig.optJSONObject(KEY_METRICS);
        if (metrics != null) {
            for (Iterator<String> keys = metrics.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives non-string values as text; for example, 30 becomes "30".
                params.put(key, metrics.optString(key));
            }
        }
        return params;
    }

    public SystemConfig getSystemConfig() {
        // A missing system section gives an empty SystemConfig, because its constructor swaps null
        // for an empty object.
        return new SystemConfig(sFullConfig.optJSONObject(KEY_SYSTEM));
    }

    public UIConfig getUIConfig() {
        JSONObject ui = sFullConfig.optJSONObject(KEY_UI);
        return new UIConfig(ui != null ? ui : new JSONObject());
    }

    /**
     * An empty object when the section is absent, so the feature getters fall back to their
     * defaults.
     */
    private JSONObject features() {
        JSONObject features = sFullConfig.optJSONObject(KEY_FEATURES);
        return features != null ? features : new JSONObject();
    }

    private static Set<String> strings(JSONArray array) {
        Set<String> set = new HashSet<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString turns each element into text; for example, the number 5 becomes "5".
                set.add(array.optString(i));
            }
        }
        return set;
    }

    @Override
    public String toString() {
        // Prints the whole config JSON along with the app id.
        return "ConfigDB{appId=" + sAppId + ", config=" + sFullConfig + "}";
    }
}
