/*
 * Reads typed values from a JSONObject by dotted key path such as "a.b.c". The public
 * valueForKeyPath splits the path and walks it recursively. The typed getters return the value
 * only when it has the exact expected Java type, and otherwise return the caller's default.
 */
package tv.belsario.utils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONReader {
    private static final String LOG_TAG = JSONReader.class.getName();

    /**
     * keyPath must be non-null, since split is called on it directly; the getters guard this.
     */
    public static Object valueForKeyPath(JSONObject jsonObj, String keyPath) {
        return valueForKeyPath(jsonObj, Arrays.asList(keyPath.split("\\.")), 0);
    }

    private static Object valueForKeyPath(JSONObject jsonObj, List<String> keys, int index) {
        if (index < 0 || index > keys.size() - 1) {
            Logger.e(LOG_TAG, "No value found at the index = " + index+ " in the keys = " + Arrays.toString(keys.toArray()));
            return null;
        }

        // The last key is read with opt, so a missing key yields null.
        if (index == keys.size() - 1) {
            return jsonObj.opt(keys.get(index));
        }

        if (jsonObj.has(keys.get(index))) {
            Object rawChildJson = jsonObj.opt(keys.get(index));
            if (rawChildJson != null) {
                // An intermediate array is stepped into through its first element only. For
                // example, "a.b" on {"a":[{"b":5},{"b":6}]} gives 5.
                if (rawChildJson instanceof JSONArray) {
                    rawChildJson = ((JSONArray)rawChildJson).opt(0);
                }
                if (rawChildJson instanceof JSONObject) {
                    return valueForKeyPath((JSONObject)rawChildJson, keys, index + 1);
                }
            }
        }

        return null;
    }

    /*
     * Getters
     */
    public static Boolean getBoolean(JSONObject obj, String key, Boolean defValue) {
        // A null object or key, a missing value or a value of another type all return defValue.
        if (obj != null && key != null) {
            Object objValue = valueForKeyPath(obj, key);
            if (objValue != null && objValue instanceof Boolean)
                return (Boolean)objValue;
        }
        return defValue;
    }

    public static int getInteger(JSONObject obj, String key, int defValue) {
        if (obj != null && key != null) {
            Object objValue = valueForKeyPath(obj, key);
            // Only an Integer instance qualifies; a value held as Long or Double returns defValue.
            if (objValue != null && objValue instanceof Integer)
                return (Integer)objValue;
        }
        return defValue;
    }

    public static String getString(JSONObject obj, String key, String defValue) {
        if (obj != null && key != null) {
            Object objValue = valueForKeyPath(obj, key);
            if (objValue != null && objValue instanceof String)
                return (String)objValue;
        }
        return defValue;
    }

    public static JSONArray getJSONArray(JSONObject obj, String key, JSONArray defValue) {
        if (obj != null && key != null) {
            Object objValue = valueForKeyPath(obj, key);
            if (objValue != null && objValue instanceof JSONArray)
                return (JSONArray)objValue;
        }
        return defValue;
    }    
}
