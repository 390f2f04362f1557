/*
 * Parses one sync channel description from a JSONObject into a type, an options map and a channel
 * id. The type string is matched case-insensitively against fixed names, and the options object is
 * copied key by key, with a channels array parsed recursively into nested SyncChannelConfig
 * instances. Parse failures are swallowed and leave defaults: unknown type, null options (seen as
 * an empty map through getOptions) and an empty channel id.
 */
package tv.belsario.config.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncChannelConfig {

    public static final String KEY_TYPE= "type";
    public static final String KEY_CHANNELS= "channels";

    public static final String KEY_OPTIONS = "options";

    public static final String OPTION_ID = "id";
    public static final String OPTION_START_PORT = "startPort";

    public static final String TYPE_PUBNUB = "pubnub";
    public static final String TYPE_SENDER_TEST = "sender_test";
    public static final String TYPE_GOOGLE_CAST = "google_cast";
    public static final String TYPE_GOOGLE_CAST_TV = "google_cast_tv";
    public static final String TYPE_DUAL_PREFERRED = "dual_preferred";
    public static final String TYPE_DUAL_REDUNDANT = "dual_redundant";
    public static final String TYPE_LOCAL = "local";

    public static final String TYPE_UNKNOWN = "unknown";

    /**
     * Source-retained marker with no members; it documents which strings are channel types, but
     * the compiler checks nothing against it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelType{};

    private @ChannelType String type = TYPE_UNKNOWN;
    /**
     * Never read from JSON; only setChannelId changes it.
     */
    private String channelId = "";
    private ConcurrentHashMap<String, Object> options;

    /**
     * Maps any case variant to the lowercase constant, e.g. "PubNub" to "pubnub"; null or an
     * unlisted string gives TYPE_UNKNOWN, since equalsIgnoreCase(null) is false.
     */
    private static @ChannelType String channelTypeForString(String str) {
        if (TYPE_PUBNUB.equalsIgnoreCase(str)) {
            return TYPE_PUBNUB;
        } else if (TYPE_SENDER_TEST.equalsIgnoreCase(str)) {
            return TYPE_SENDER_TEST;
        } else if (TYPE_GOOGLE_CAST.equalsIgnoreCase(str)) {
            return TYPE_GOOGLE_CAST;
        } else if (TYPE_GOOGLE_CAST_TV.equalsIgnoreCase(str)) {
            return TYPE_GOOGLE_CAST_TV;
        } else if (TYPE_DUAL_PREFERRED.equalsIgnoreCase(str)) {
            return TYPE_DUAL_PREFERRED;
        } else if (TYPE_DUAL_REDUNDANT.equalsIgnoreCase(str)) {
            return TYPE_DUAL_REDUNDANT;
        } else if (TYPE_LOCAL.equalsIgnoreCase(str)) {
            return TYPE_LOCAL;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    public SyncChannelConfig() {

    }

    public static SyncChannelConfig deserialize(JSONObject objectJSON) {
        return SyncChannelConfig.parseSyncChannelConfig(objectJSON);
    }

    /**
     * Stops at the first element that is not an object and keeps the channels parsed before it,
     * e.g. [obj, 5, obj] yields one channel.
     */
    private static ArrayList<SyncChannelConfig> parseChannelList(JSONArray arrayJSON) {
        ArrayList<SyncChannelConfig> channels = new ArrayList<>();
        try {
            for (int i = 0; i < arrayJSON.length(); ++i) {
                channels.add(SyncChannelConfig.parseSyncChannelConfig(arrayJSON.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return channels;
    }

    private static ConcurrentHashMap<String, Object> parseOptions(JSONObject objectJSON) {
        ConcurrentHashMap<String, Object> options = new ConcurrentHashMap<>();
        for (Iterator<String> iter = objectJSON.keys(); iter.hasNext(); ) {
            String key = iter.next();
            try {
                Object value;
                // The channels key matches in any case, but the stored map key keeps the JSON's
                // spelling, so a lookup with KEY_CHANNELS misses a key spelled Channels.
                if (key.equalsIgnoreCase(KEY_CHANNELS)) {
                    JSONArray arrayJSON = objectJSON.getJSONArray(key);
                    value = SyncChannelConfig.parseChannelList(arrayJSON);
                } else {
                    value = objectJSON.get(key);
                }
                options.put(key, value);
            } catch (JSONException e) {

            }
        }
        return options;
    }

    /**
     * type is read before options, so a missing or non-string type throws before options are
     * parsed and leaves options null; a missing options object keeps the already parsed type.
     */
    private static SyncChannelConfig parseSyncChannelConfig(JSONObject objectJSON) {
        SyncChannelConfig config = new SyncChannelConfig();
        try {
            config.type = SyncChannelConfig.channelTypeForString(objectJSON.getString(KEY_TYPE));
            config.options = SyncChannelConfig.parseOptions(objectJSON.getJSONObject(KEY_OPTIONS));
        } catch (JSONException e) {
        }
        return config;
    }

    public String getChannelId() {
        return channelId;
    }

    public @ChannelType String getChannelType() {
        return type;
    }

    public ConcurrentHashMap<String, Object> getOptions() {
        // A present map is returned live, so changes to it alter this config; when options is null
        // a new empty map is returned on each call and changes to it are lost.
        return (options != null) ? options : new ConcurrentHashMap<String,Object>();
    }

    public boolean isValid() {
        return type != null && !TYPE_UNKNOWN.equals(type);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
