/*
 * Accumulates metrics event properties in one JSONObject that callers fill by typed key, merge
 * from other objects, filter by regex and read back. Key supplies the property names: has and put
 * use the constant's exact identifier as the JSON name, while append, combine and
 * sanitizeProperties work on raw string keys. append lets incoming values overwrite existing ones,
 * whereas combine keeps existing values on conflict and swaps in a new object. JSON errors in put,
 * append and combine are logged and skipped rather than thrown.
 */
package tv.belsario.metrics;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * Class to hold metrics properties as needed.
 */
public class MetricsProperties {

  /**
   * Constant names become the JSON property names verbatim through toString(), so spelling and
   * case matter: Key.VIDEO_ID is stored as "VIDEO_ID" and Key.token as "token".
   */
  public enum Key {

    // Common params
    APP_ID,
    AD_ID,
    AD_DURATION,

    // Device Specifics
    WIFI_CONNECTED,
    WIFI_BSSID,
    WIFI_SSID,
    WIFI_ON_COUNT,
    EXTERNAL_IP_ADDRESS,
    INTERNAL_IP_ADDRESS,
    IPV6_ADDRESS,
    WIFIS,
    WANS,

    // Video props
    VIDEO_ID,
    VIDEO_TITLE,
    VIDEO_IS_LIVE,
    IS_LIVE,
    VIDEO_LENGTH,
    VIDEO_POSITION_MS,
    VIDEO_DURATION_MS,
    VIDEO_POSITION_MIN,
    VIDEO_ELAPSED_TIME_MS,
    VIDEO_ELAPSED_TIME_MIN,
    VIDEO_POSITION_4XMIN,

    // Device Selection Props
    SDK_ENTRY_POINT,
    VIA_SMART_PLAY,
    IS_FROM_SMARTNOTIFICATION,
    IS_ANY_SCREEN_DEVICE_AVAILABLE,
    IS_ALLOWED_SCREEN_DEVICE_AVAILABLE,
    IS_SCREEN_DEVICE_SELECTED,
    AUTO_SELECTED,
    IS_VIDEO_LAUNCHED_FROM_PHONE,

    // Selected Screen Device Props
    ALL_SCREEN_DEVICES_LIST,
    ALLOWED_SCREEN_DEVICES_LIST,
    SCREEN_DEVICE_ID,
    SCREEN_DEVICE_TYPE,
    SCREEN_DEVICE_MAKE,
    SCREEN_DEVICE_MODEL,
    SCREEN_FRIENDLY_NAME,
    SCREEN_SERIAL_NUMBER,
    SCREEN_DEVICE_VERSION,
    SCREEN_MODEL_NAME,
    SCREEN_MODEL_NUMBER,
    SCREEN_MANUFACTURER,
    SCREEN_ALLOWED_STATUS,
    SCREEN_WIFI_SSID,
    SCREEN_WIFI_BSSID,
    SCREEN_WIFI_MAC_ADDRESS,
    SCREEN_ETH_MAC_ADDRESS,
    SCREEN_MAC_ADDRESS,
    SCREEN_INTERNAL_IP,
    SCREEN_IDFA,
    SCREEN_IDFV,
    SCREEN_LIMIT_AD_TRACKING,
    SCREEN_LAUNCHED_WITH_BELSARIO,
    SCREEN_VZB_LAUNCH_PARAM,
    SCREEN_SDK_VERSION,
    SCREEN_OS_VERSION,
    SCREEN_DEVICE_FILTERED,
    SCREEN_INIT_TRIGGER_APP_STATE,
    SCREEN_INIT_TRIGGER_TIMESTAMP,
    SCREEN_INIT_EXECUTION_APP_STATE,
    SCREEN_INIT_EXECUTION_TIMESTAMP,
    SCREEN_INIT_DUPLICATE_INIT_COUNT,

    CONNECTED_REMOTE,
    SYNC_CHANNEL_ID,
    VZB_SCREEN_APP_ID,
    SCREEN_REQUIRES_APP_INSTALL,
    SCREEN_APP_INSTALLED,
    CURRENT_STAGE,
    CURRENT_STAGE_TIME,
    PREVIOUS_STAGE_TIME,
    TOTAL_STAGE_TIME,
    APP_INSTALL_STAGE,
    APP_INSTALL_STAGE_TIME,
    APP_INSTALL_ERROR_VALUE,
    CANCELLATION_VALUE,
    FAILURE_VALUE,
    EXCEEDED_TIMEOUT,
    COMMAND_FAILED,
    EXIT_WITH_OLLEH,
    RECONNECTION,
    UNKNOWN,
    NONE,

    // device props
    REMOTE_FRIENDLY_NAME,
    REMOTE_SDK_VERSION,
    REMOTE_OS_VERSION,
    REMOTE_DEVICE_TYPE,
    REMOTE_DEVICE_MAKE,
    REMOTE_DEVICE_MODEL,
    REMOTE_DEVICE_ID,
    IDFA, // identifier for advertising
    IDFV,
    REMOTE_LIMIT_AD_TRACKING,
    REMOTE_DEVICE_SCREEN_TYPE,
    REMOTE_NETWORK_SESSION_ID,
    REMOTE_DEVICE_REGISTERED_CARRIERS,
    REMOTE_DEVICE_CURRENT_CARRIERS,
    REMOTE_REFERRER,
    REMOTE_SESSION_ID,

    // App props
    SOURCE_APPLICATION,

    // User props
    USER_ID,
    USER_LOGIN,
    USER_FULLNAME,

    // Location props
    GEO_LAT,
    GEO_LONG,

    // Time
    TIMEZONE,

    ACTIVE_NETWORK_INFO_BSSID,
    ACTIVE_NETWORK_INFO_SSID,
    ACTIVE_NETWORK_INFO_INTERNAL_IP,
    ACTIVE_NETWORK_INFO_EXTERNAL_IP,
    ACTIVE_NETWORK_INFO_CONNECTION_TYPE,
    ACTIVE_NETWORK_INFO_CONNECTION_STATE,
    CALLBACK_NETWORK_INFO_BSSID,
    CALLBACK_NETWORK_INFO_SSID,
    CALLBACK_NETWORK_INFO_INTERNAL_IP,
    CALLBACK_NETWORK_INFO_EXTERNAL_IP,
    CALLBACK_NETWORK_INFO_CONNECTION_TYPE,
    CALLBACK_NETWORK_INFO_CONNECTION_STATE,
    INTENT_NETWORK_INFO_BSSID,
    INTENT_NETWORK_INFO_SSID,
    INTENT_NETWORK_INFO_INTERNAL_IP,
    INTENT_NETWORK_INFO_EXTERNAL_IP,
    INTENT_NETWORK_INFO_CONNECTION_TYPE,
    INTENT_NETWORK_INFO_CONNECTION_STATE,

    APP_STATE,

    // System props
    VZB_TIMESTAMP,
    VZB_SESSION_ID,

    // Mixpanel properties
    distinct_id,
    token,
    mobile,
    tablet,
  }

  private static final String LOG_TAG = "MetricsProperties";

  /**
   * All methods read or replace this one object; getProperties hands out this same reference, and
   * after combine assigns a new object, an earlier returned reference no longer sees changes.
   */
  private JSONObject properties = new JSONObject();

  public MetricsProperties() {
    // do nothing
  }

  /**
   * Copies each key of obj into properties, overwriting existing values: {A:1} appended with
   * {A:2,B:3} becomes {A:2,B:3}. A key that fails is logged and the remaining keys are still
   * copied.
   */
  public void append(JSONObject obj) {
    Iterator<String> iter = obj.keys();
    while (iter.hasNext()) {
      String key = iter.next();
      try {
        properties.put(key, obj.get(key));
      } catch (JSONException e) {
        Logger.e(LOG_TAG, "Error appending property: key = " + key, e);
      }
    }
  }

  /**
   * Starts a new object from obj, then writes the existing properties over it, so existing values
   * win: properties {A:1} combined with {A:2,B:3} becomes {A:1,B:3}. A null obj simply yields a
   * copy of the current properties.
   */
  public void combine(JSONObject obj) {

    JSONObject combined = new JSONObject();

    if (obj != null) {
      Iterator<String> iter = obj.keys();
      while (iter.hasNext()) {
        String key = iter.next();
        try {
          combined.put(key, obj.get(key));
        } catch (JSONException e) {
          Logger.e(LOG_TAG, "Error appending property: key = " + key, e);
        }
      }
    }

    // now append/replace properties if needed
    Iterator<String> iter = properties.keys();
    while (iter.hasNext()) {
      String key = iter.next();
      try {
        combined.put(key, properties.get(key));
      } catch (JSONException e) {
        Logger.e(LOG_TAG, "Error appending property: key = " + key, e);
      }
    }

    // now set combined in place of properties
    properties = combined;
  }

  public JSONObject getProperties() {
    return properties;
  }

  public boolean has(Key key) {
    return properties.has(key.toString());
  }

  /**
   * Stores the value under the key's name; a JSONException, such as for a NaN or infinite number,
   * is logged and the value is not stored.
   */
  public void put(Key key, Object value) {
    try {
      properties.put(key.toString(), value);
    } catch (JSONException e) {
      Logger.e(LOG_TAG, "Error appending metrics property", e);
    }
  }

  /**
   * Method to remove fields that do not match a regular expression in a {@link JSONObject}
   * @param eventFilterRegex - Allow list of metrics fields in the form of a regular expression
   */
  public void sanitizeProperties(String eventFilterRegex) {
    // find() accepts a match anywhere in the key and matching ignores case, so the pattern "video"
    // keeps VIDEO_ID and VIDEO_TITLE but removes APP_ID. An invalid pattern throws before any key
    // is removed, so properties stay unchanged apart from the log entry.
    try {
      Pattern datePattern = Pattern.compile(eventFilterRegex, Pattern.CASE_INSENSITIVE);
      Iterator<String> keysIter = properties.keys();
      while (keysIter.hasNext()) {
        String key = keysIter.next();
        Matcher matcher = datePattern.matcher(key);
        if (!matcher.find()) {
          // Removing through the iterator deletes the key from properties during the scan, with no
          // second pass needed.
          keysIter.remove();
        }
      }
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when checking event filter", e);
    }
  }

}
