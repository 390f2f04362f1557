/*
 * Builds SyncChannelConfig objects for the supported channel types by assembling a JSON
 * description and passing it to SyncChannelConfig.deserialize. It also fills in channel IDs for
 * pubnub-style configs from device data. The static create methods make new configs.
 * getEnrichedSyncChannelConfig takes an existing config and resolves the ':'-separated
 * placeholders in its "id" option against the provider's data. It then passes the result, with the
 * app ID and device type, to ConfigManager to get the channel ID. For dual types, the same
 * enrichment is applied to each inner config listed under the "channels" option.
 */
package tv.belsario.sync.channel.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SyncChannelConfig;
import tv.belsario.utils.Logger;

public class SyncChannelConfigFactory {
    
    private static String LOG_TAG = "SyncChannelConfigFactory";
    
    /**
     * Used as the channel ID for both cast configs, which carry no options.
     */
    public static final String GOOGLECAST_CUSTOM_CHANNEL_NAMESPACE = "urn:x-cast:tv.belsario.sync";

    /**
     * Supplies the placeholder values, keyed by the constants below; getData is called once for
     * each config that is enriched.
     */
    public static interface ChannelConfigDataProvider {
        HashMap<String, String> getData();
    }

    public static SyncChannelConfig createPubnubChannelConfig(String channelID) {
        HashMap <String, String> options = new HashMap<String, String>();
        options.put("id", channelID);
        
        // Produces the JSON {"type":"pubnub","options":{"id":channelID}} before deserializing.
        return createChannelConfig("pubnub", options);
    }

    public static SyncChannelConfig createSenderTestChannelConfig(String channelID) {
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("id", channelID);

        return createChannelConfig("sender_test", options);
    }

    public static SyncChannelConfig createGoogleCastChannelConfig() {
        SyncChannelConfig syncChannelConfig = createChannelConfig("google_cast", null);
        // The channel ID is set after deserializing, because no options are passed that could
        // carry it.
        syncChannelConfig.setChannelId(GOOGLECAST_CUSTOM_CHANNEL_NAMESPACE);
        return syncChannelConfig;
    }

    public static SyncChannelConfig createGoogleTVCastChannelConfig() {
        SyncChannelConfig syncChannelConfig = createChannelConfig("google_cast_tv", null);
        syncChannelConfig.setChannelId(GOOGLECAST_CUSTOM_CHANNEL_NAMESPACE);
        return syncChannelConfig;
    }

    private static SyncChannelConfig createChannelConfig(String channelType, HashMap<String, String> options) {
        
        JSONObject syncConfig = new JSONObject();
        
        // A JSONException from put is swallowed, so deserialize receives whatever had been written
        // before the failure.
        try {
            syncConfig.put("type", channelType);
            // With null options no "options" key is written, which is the case for both cast
            // configs.
            if (options != null) {
                JSONObject jsonOptions = new JSONObject();
                for (String key : options.keySet()) {
                    jsonOptions.put(key, options.get(key));
                }
                syncConfig.put("options", jsonOptions);
            }
        } catch (Exception e) {
            // NO-OP
        }
        
        return SyncChannelConfig.deserialize(syncConfig);
    }


    
    /**
     * Data keys: enrichPubnubId replaces any id part equal to one of them with its value, and
     * setChannelId reads APP_ID and DEVICE_TYPE.
     */
    public static final String APP_ID = "app_id";
    public static final String DEVICE_TYPE= "device_type";
    public static final String DEVICE_ID= "device_id";
    public static final String FRIENDLY_NAME = "friendly_name";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String SESSION_ID = "session_id";
    public static final String INT_IP = "int_ip";
    public static final String EXT_IP = "ext_ip";
    
    
    /**
     * Splits the id on ':' and replaces each part that matches a data key. For example
     * "app_id:device_id" with app_id=a1 and device_id=d9 gives "a1:d9", and unknown parts stay as
     * they are. A null map gives "", and an empty map gives the original id.
     */
    private String enrichPubnubId(String id, HashMap<String, String> dataMap) {
        Logger.i(LOG_TAG, "enrichPubnubId");
        String enrichedId = "";

        if (dataMap != null) {
            if (dataMap.size() > 0) {
                for (String s : id.split(":")) {
                    if (enrichedId.length() > 0) {
                        enrichedId += ":";
                    }
                    String value = dataMap.get(s);
                    enrichedId += value != null ? value : s;
                }
                Logger.d(LOG_TAG, "dataMap:" + dataMap.toString());
            } else {
                enrichedId = id;
            }
        }

        Logger.d(LOG_TAG, "id:" + id + "\n enrichedId:" + enrichedId);
        
        return enrichedId;
    }

    /**
     * Generates and sets channelId from dataMap and id
     */
    private void setChannelId(SyncChannelConfig syncChannelConfig, String id, HashMap<String, String> dataMap) {
        
        // With null data nothing is set, and the config keeps its previous channel ID.
        if (dataMap != null) {
            // A missing key becomes an empty string rather than null before it is passed on.
            String appId = dataMap.containsKey(APP_ID) ? dataMap.get(APP_ID) : "";
            String deviceType = dataMap.containsKey(DEVICE_TYPE) ? dataMap.get(DEVICE_TYPE) : "";
            // The id here is the already enriched id. Example: with app_id=a1, device_type=tv and
            // an enriched id of a1:d9, ConfigManager receives a1, tv and a1:d9.
            String channelId = ConfigManager.getInstance().getChannelIDWithMD5Hash(appId, deviceType, id);
            syncChannelConfig.setChannelId(channelId);
            Logger.d(LOG_TAG, "channelId:" + channelId);
        }
        
    }
    
    private void enrichSyncChannelConfig(SyncChannelConfig syncChannelConfig, HashMap<String, String> data) {
        String channelType = syncChannelConfig.getChannelType();
        // Only pubnub and sender_test configs are enriched, compared ignoring case; other inner
        // types in a dual config are left as they are.
        if ((channelType.equalsIgnoreCase("pubnub")) || (channelType.equalsIgnoreCase("sender_test"))) {
            String id = getEnrichedPubnubId(syncChannelConfig, data);
            setChannelId(syncChannelConfig, id, data);
        }
    }
    
    public String getEnrichedPubnubId(SyncChannelConfig channelInfo, HashMap<String, String> data) {

        String id = "";
        
        ConcurrentHashMap<String, Object> options = channelInfo.getOptions();
        if (options != null && options.containsKey("id")) {
            // Without an "id" option the id stays empty, and splitting "" yields a single empty
            // part, so the enriched id is also empty.
            id = (String) options.get("id");
        }
        
        return enrichPubnubId(id, data);
    }

    /*
     * Get DualChannel Config
     */
    @SuppressWarnings("unchecked")
    public static List<SyncChannelConfig> getDualChannelsConfig(SyncChannelConfig syncChannelConfig) {
        List<SyncChannelConfig> syncChannelConfigs = new ArrayList<>();
        ConcurrentHashMap<String, Object> options = syncChannelConfig.getOptions();
        if (options != null) {
            // The "channels" value is cast unchecked, so it must already hold SyncChannelConfig
            // objects. Without options or that key, an empty list is returned.
            if (options.containsKey("channels")) {
                syncChannelConfigs = (List<SyncChannelConfig>) options.get("channels");
            }
        }
        return syncChannelConfigs;
    }

    /**
     * Enriches the sync channel config with data from the provider
     */
    public SyncChannelConfig getEnrichedSyncChannelConfig(SyncChannelConfig originalSyncChannelConfig, ChannelConfigDataProvider dataMap) {
        // No copy is made: the passed config is changed in place, and the same object is returned.
        SyncChannelConfig enrichedSyncChannelConfig = originalSyncChannelConfig;

        String channelType = originalSyncChannelConfig.getChannelType();
        // A null type skips enrichment. Unknown types fall to the default case and are also
        // returned unchanged.
        if (channelType != null) {
            switch (channelType) {
                case "dual_preferred":
                case "dual_redundant":
                    // clear the channel id; each inner channel is enriched on its own
                    enrichedSyncChannelConfig.setChannelId("");
                    List<SyncChannelConfig> syncChannelConfigs = getDualChannelsConfig(enrichedSyncChannelConfig);
                    if (syncChannelConfigs != null) {
                        for (SyncChannelConfig syncChannelConfig : syncChannelConfigs) {
                            // getData is called again for each inner config.
                            enrichSyncChannelConfig(syncChannelConfig, dataMap.getData());
                        }
                    }
                    break;
                case "pubnub":
                case "sender_test":
                    enrichSyncChannelConfig(enrichedSyncChannelConfig, dataMap.getData());
                    break;
                default:
                    break;

            }
        }

        return enrichedSyncChannelConfig;
    }
    
}
