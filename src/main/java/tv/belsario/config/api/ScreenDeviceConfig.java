/*
 * Converts a device configuration between its JSON text form and an object with public fields, and
 * answers sync and closed-caption queries from it. deserialize walks every top-level key and sorts
 * each value: known string keys go into named fields, filters become a property-to-matcher map,
 * the three info objects become key-to-raw-value maps, and every other key goes into mCustomParams
 * as a string. serialize reverses this into a fresh JSONObject, writing the named fields, then the
 * maps, then the custom params last. The sync getters read only mSyncInfo and isCCEnabled reads
 * only mFeaturesInfo, so they see only data loaded under the syncInfo and featureInfo keys.
 */
package tv.belsario.config.api;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

public class ScreenDeviceConfig {
    private static final String LOG_TAG = "ScreenDeviceConfig";

    /**
     * Dotted key paths into a nested controllerInfo object; nothing in this class reads them, and
     * deserialize only handles top-level keys, so it never splits such a path.
     */
    public static final String CONFIG_REL_KEYPATH_controllerInfo_canConfirmAppInstall = "controllerInfo." + "canConfirmAppInstall";
    public static final String CONFIG_REL_KEYPATH_controllerInfo_canLaunchAppStore = "controllerInfo." + "canLaunchAppStore";
    public static final String CONFIG_REL_KEYPATH_controllerInfo_requiresPairing = "controllerInfo." + "requiresPairing";
    public static final String CONFIG_REL_KEYPATH_controllerInfo_postAppStoreLaunchWaitTimeInMilliseconds = "controllerInfo." + "postAppStoreLaunchWaitTimeInMilliseconds";

    private static final String KEY_TYPE = "type";
    private static final String KEY_APP_STORE_ID = "appStoreId";
    private static final String KEY_DIAL_NAME = "dialName";
    private static final String KEY_TARGET_APP_ID = "targetAppId";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_LAUNCH_DISABLED_ERROR_MESSAGE = "launchDisabledErrorMessage";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_APP_TYPE = "appType";

    /**
     * Looked up inside mFeaturesInfo by isCCEnabled, not at the top level; a top-level ccEnabled
     * key would land in mCustomParams instead.
     */
    private static final String KEY_CC_ENABLED = "ccEnabled";
    private static final String KEY_FILTERS = "filters";

    private static final String KEY_FILTER_PROPERTY = "property";
    private static final String KEY_FILTER_MATCHER = "matcher";

    private static final String KEY_STREAM_INFO = "streamInfo";
    private static final String KEY_FEATURE_INFO = "featureInfo";
    /**
     * Key inside mSyncInfo, not a top-level key of the configuration.
     */
    private static final String KEY_SYNC_INFO_CHANNEL = "channel";

    private static final String KEY_SYNC_METHOD = "syncMethod";
    private static final String KEY_SYNC_INFO = "syncInfo";

    /**
     * Left null until a type key is parsed; serialize then omits the key, since org.json's put
     * with a null value removes the key rather than storing null.
     */
    public String mDeviceType;
    /**
     * Holds the whole parsed object, including keys already copied into fields; stays null when
     * the input text fails to parse, and serialize does not read it.
     */
    public JSONObject mJson=null;
    public String mAppStoreId = "";
    public String mDialName = "";
    public String mPackageName = "";
    public String mLaunchDisabledErrorMessage = "";
    public String mTargetAppId = "";
    public String mAppName = "";
    /**
     * Null by default, unlike the string fields above, which default to empty and so are always
     * written by serialize.
     */
    public String mAppType;


    /**
     * ConcurrentHashMap rejects null keys and values, so every entry put into these maps must be
     * non-null; the parsers below only store values that org.json returned.
     */
    public ConcurrentHashMap<String,String> mFilters = new ConcurrentHashMap<String, String>();
    public ConcurrentHashMap<String,Object> mStreamInfo = new ConcurrentHashMap<String, Object>();

    /**
     * Catch-all for top-level keys that deserialize does not match, stored as strings and written
     * back by serialize as strings.
     */
    public ConcurrentHashMap<String,String> mCustomParams = new ConcurrentHashMap<String, String>();

    public ConcurrentHashMap<String, Object> mFeaturesInfo = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Object> mSyncInfo = new ConcurrentHashMap<>();

    /**
     * Never returns null: on unparsable text the result keeps its default field values and mJson
     * stays null. Because the try wraps the whole loop, the first key whose value has the wrong
     * type (for example filters given as an object, not an array) throws and ends the loop, so
     * every key the iterator would visit after it is left unparsed.
     */
    public static ScreenDeviceConfig deserialize(String configJSONStr) {
        ScreenDeviceConfig sdc = new ScreenDeviceConfig();

        try {
            JSONObject json = new JSONObject(configJSONStr);
            sdc.mJson = json;
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();

                switch (key) {
                    case KEY_TYPE:
                        sdc.mDeviceType = json.getString(key);
                        break;
                    case KEY_APP_NAME:
                        sdc.mAppName = json.getString(key);
                        break;
                    case KEY_APP_TYPE:
                        sdc.mAppType = json.getString(key);
                        break;
                    case KEY_TARGET_APP_ID:
                        sdc.mTargetAppId = json.getString(key);
                        break;
                    case KEY_PACKAGE_NAME:
                        sdc.mPackageName = json.getString(key);
                        break;
                    case KEY_DIAL_NAME:
                        sdc.mDialName = json.getString(key);
                        break;
                    case KEY_APP_STORE_ID:
                        sdc.mAppStoreId = json.getString(key);
                        break;
                    case KEY_LAUNCH_DISABLED_ERROR_MESSAGE:
                        sdc.mLaunchDisabledErrorMessage = json.getString(key);
                        break;
                    /*
                     * Filters
                     */
                    case KEY_FILTERS:
                        // Replaces the default empty map rather than merging into it; the same
                        // holds for the three info maps below.
                        sdc.mFilters = deserializeFilters(json.getJSONArray(key));
                        break;
                    /*
                     * Stream info: Used to deliver app specific stream related information
                     */
                    case KEY_STREAM_INFO:
                        sdc.mStreamInfo = deserializeJSONObject(json.getJSONObject(key));
                        break;
                    /*
                     * Features info: Used to deliver feature related information
                     */
                    case KEY_FEATURE_INFO:
                        sdc.mFeaturesInfo = deserializeJSONObject(json.getJSONObject(key));
                        break;
                    /*
                     * Sync info: Used to deliver sync related information
                     */
                    case KEY_SYNC_INFO:
                        sdc.mSyncInfo = deserializeJSONObject(json.getJSONObject(key));
                        break;
                    /*
                     * Else add all other elements as is
                     */
                    default:
                        sdc.mCustomParams.put(key, json.getString(key));
                }
            }
        } catch (JSONException e) {
            Logger.w(LOG_TAG,e.getLocalizedMessage());
        }

        return sdc;
    }

    /**
     * Helper method to deserialize filters
     */
    public static ConcurrentHashMap<String,String> deserializeFilters(JSONArray filtersJSON) {
        // Each array element becomes one property-to-matcher entry, and a duplicate property keeps
        // the last matcher seen, e.g. [{property:a,matcher:x},{property:a,matcher:y}] yields
        // {a=y}. An element that is not an object or lacks either key is logged and skipped
        // without stopping the loop.
        ConcurrentHashMap<String,String> filters = new ConcurrentHashMap<>();
        for (int i=0; i < filtersJSON.length(); i++) {
            try {
                JSONObject filterJSON = filtersJSON.getJSONObject(i);
                String property = filterJSON.getString(KEY_FILTER_PROPERTY);
                String matcher = filterJSON.getString(KEY_FILTER_MATCHER);
                filters.put(property,matcher);
            } catch (JSONException e) {
                Logger.w(LOG_TAG,e.getLocalizedMessage());
            }
        }
        return filters;
    }

    /**
     * Returns a HashMap for the provided JSONObject
     */
    private static ConcurrentHashMap<String, Object> deserializeJSONObject(JSONObject sourceObject) {
        // Values are stored as org.json returns them, so nested objects and arrays stay JSONObject
        // or JSONArray, and a JSON null is kept as the JSONObject.NULL sentinel, which
        // ConcurrentHashMap accepts.
        ConcurrentHashMap<String, Object> hash = new ConcurrentHashMap<>();
        Iterator<String> iter = sourceObject.keys();
        while (iter.hasNext()){
            String key =iter.next();

            try{
                Object value = sourceObject.get(key);
                hash.put(key, value);
            }catch (JSONException e){
                Logger.w(LOG_TAG,e.getLocalizedMessage());
            }

        }
        return hash;
    }

    /**
     * Serialize a ScreenDeviceConfig instance into its transmittable JSON representation
     */
    public static JSONObject serialize(ScreenDeviceConfig sdc) {
        // Custom params go last, so a custom entry whose key equals a standard key such as type
        // overwrites that standard value. On a JSONException the object built so far is returned.
        JSONObject json = new JSONObject();

        try {
            json.put(KEY_TYPE, sdc.mDeviceType);
            json.put(KEY_APP_STORE_ID, sdc.mAppStoreId);
            json.put(KEY_DIAL_NAME, sdc.mDialName);
            json.put(KEY_PACKAGE_NAME, sdc.mPackageName);
            json.put(KEY_APP_NAME, sdc.mAppName);
            json.put(KEY_TARGET_APP_ID, sdc.mTargetAppId);
            json.put(KEY_APP_TYPE, sdc.mAppType);
            json.put(KEY_LAUNCH_DISABLED_ERROR_MESSAGE,sdc.mLaunchDisabledErrorMessage);

            // Requires mFilters and the three info maps to be non-null; only mCustomParams is
            // null-checked below.
            json.put(KEY_FILTERS, serializeFilters(sdc.mFilters));
            json.put(KEY_STREAM_INFO,serializeHashMap(sdc.mStreamInfo));
            json.put(KEY_FEATURE_INFO,serializeHashMap(sdc.mFeaturesInfo));
            json.put(KEY_SYNC_INFO, serializeHashMap(sdc.mSyncInfo));

            if (sdc.mCustomParams != null) {
                for (String key : sdc.mCustomParams.keySet()) {
                    json.put(key, sdc.mCustomParams.get(key));
                }
            }

        } catch (JSONException e) {
            Logger.w(LOG_TAG,e.getLocalizedMessage());
        }

        return json;
    }

    /**
     * Build a transmittable JSON representation of the given filters instance
     */
    private static JSONArray serializeFilters(ConcurrentHashMap<String, String> filters) {
        // Inverse of deserializeFilters: one {property, matcher} object per map entry, in the
        // map's iteration order, which need not match the order of the original array.
        JSONArray filtersJSON = new JSONArray();

        for (Map.Entry<String, String> entry :
                filters.entrySet()) {
            JSONObject filterJSON = new JSONObject();

            try {
                filterJSON.put(KEY_FILTER_PROPERTY, entry.getKey());
                filterJSON.put(KEY_FILTER_MATCHER, entry.getValue());
                filtersJSON.put(filterJSON);
            } catch (JSONException e) {
                Logger.w(LOG_TAG,e.getLocalizedMessage());
            }
        }

        return filtersJSON;
    }

    /**
     * Helper method to serialize a hashmap (with values as strings as objects)
     */
    private static JSONObject serializeHashMap(ConcurrentHashMap<String, Object> inputHashMap){

        // Values go in unchanged, so JSONObject and JSONArray values stored by
        // deserializeJSONObject nest back into the output as they were.
        JSONObject hashAsJSON = new JSONObject();
        for (Map.Entry<String, Object> entry :
                inputHashMap.entrySet()) {
            try {
                hashAsJSON.put(entry.getKey(),entry.getValue());
            } catch (JSONException e) {
                Logger.w(LOG_TAG,e.getLocalizedMessage());
            }
        }
        return hashAsJSON;

    }

    /**
     * Retrieve sync channel information
     */
    public SyncChannelConfig getSyncChannelConfig() {
        // Starts from an empty object, so a missing channel entry, or one that is not a JSONObject
        // (the cast fails and is logged), still yields a config; that config has type unknown
        // because the empty object has no type key, so its isValid is false.
        JSONObject json = new JSONObject();
        if (this.mSyncInfo.containsKey(KEY_SYNC_INFO_CHANNEL)) {
            try {
                json = (JSONObject) this.mSyncInfo.get(KEY_SYNC_INFO_CHANNEL);
            } catch (Exception e) {
                Logger.e(LOG_TAG, String.format(Locale.US, "%s", LOG_TAG));
            }
        }
        return SyncChannelConfig.deserialize(json);
    }

    /**
     * Return sync method to use
     */
    public String getSyncMethod() {
        // Returns the empty string when syncMethod is absent or is not a String, since a failed
        // cast leaves this initial value in place.
        String syncMethod = "";
        if (this.mSyncInfo.containsKey(KEY_SYNC_METHOD)) {
            try {
                syncMethod = (String) this.mSyncInfo.get(KEY_SYNC_METHOD);
            } catch (Exception e) {
                Logger.e(LOG_TAG, String.format(Locale.US, "%s", LOG_TAG));
            }
        }
        return syncMethod;
    }

    public boolean hasSyncMethod() {
        // True only for a non-empty string, so a missing key, a non-string value and an empty
        // value all count as having no sync method.
        return !TextUtils.isEmpty(getSyncMethod());
    }

    public boolean isCCEnabled() {
        // Converts the stored value with toString before parsing, so a JSON boolean true and a
        // string such as "TRUE" both give true; any other value, or an absent key, gives false.
        return mFeaturesInfo.containsKey(KEY_CC_ENABLED) &&
                Boolean.parseBoolean(mFeaturesInfo.get(KEY_CC_ENABLED).toString());
    }

    @Override
    public String toString() {
        return "ScreenDeviceConfig{" +
                "mDeviceType=" + mDeviceType +
                ", mAppStoreId='" + mAppStoreId + '\'' +
                ", mDialName='" + mDialName + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mLaunchDisabledErrorMessage='" + mLaunchDisabledErrorMessage + '\'' +
                ", mTargetAppId='" + mTargetAppId + '\'' +
                ", mFilters='" + mFilters + '\'' +
                ", mStreamInfo='" + mStreamInfo + '\'' +
                ", mCustomParams=" + mCustomParams +
                '}';
    }
}
