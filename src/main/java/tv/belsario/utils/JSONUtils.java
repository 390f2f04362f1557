/*
 * Static helpers for org.json objects. They flatten nested objects, read dotted key paths, convert
 * between JSON and string maps, merge objects and prefix keys. The serialize and merge methods
 * catch JSONException and print it, so they never throw it.
 */
package tv.belsario.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    private static final String LOG_TAG = JSONUtils.class.getName();

    public JSONUtils() {}

    /**
     * Nested keys are joined to the prefix with no separator, so {"a":{"b":1}} becomes "ab":1. The
     * result is written into the passed-in object.
     */
    public static void flatten(String prefix, JSONObject obj, JSONObject result) throws JSONException {
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String k = it.next();

            // A null or empty prefix means top level, so the key is used as is.
            String newKey = ((prefix == null) || (prefix.isEmpty())) ? k : prefix + k;

            if (obj.opt(k) instanceof JSONObject) {
                JSONObject j = (JSONObject) obj.opt(k);
                JSONUtils.flatten(newKey, j, result);
            } else {
                result.put(newKey, obj.opt(k));
            }
        }
    }

    public static Object valueForKeyPath(JSONObject jsonObj, String keyPath) {
        return valueForKeyPath(jsonObj, Arrays.asList(keyPath.split("\\.")), 0);
    }

    /**
     * Same walk as JSONReader: the last key is read with opt, an intermediate array steps into
     * element 0, and any missing or non-object step yields null.
     */
    private static Object valueForKeyPath(JSONObject jsonObj, List<String> keys, int index) {
        if (index < 0 || index > keys.size() - 1) {
            Logger.e(LOG_TAG, "No value found at the index = " + index+ " in the keys = " + Arrays.toString(keys.toArray()));
            return null;
        }

        if (index == keys.size() - 1) {
            return jsonObj.opt(keys.get(index));
        }

        if (jsonObj.has(keys.get(index))) {
            Object rawChildJson = jsonObj.opt(keys.get(index));
            if (rawChildJson != null) {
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


    /**
     * Each Long is added as its own element, in list order.
     */
    public static JSONArray toJSONArray(ArrayList<Long> list) {
        JSONArray result = new JSONArray();
        for (Object elem: list) {
            result.put(elem);
        }

        return result;
    }

    /**
     * Invalid JSON prints the exception and returns an empty map; a failure partway through keeps
     * the entries read so far.
     */
    public static HashMap<String, String> deserialize(String input) {
        HashMap<String, String> result = new HashMap<String, String>();

        try {
            JSONObject doc = new JSONObject(input);
            for (Iterator<String> it = doc.keys(); it.hasNext(); ) {
                String k = it.next();
                result.put(k, doc.getString(k));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Copies each map entry into a new object.
     */
    public static JSONObject serialize(HashMap<String, String> stringHashMap) {
        JSONObject result = new JSONObject();

        try {
            for (Iterator<String> it = stringHashMap.keySet().iterator(); it.hasNext(); ) {
                String k = it.next();
                result.put(k, stringHashMap.get(k));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a copy of {@code left} with the entries of {@code right} merged in.
     * <p>
     * If merging fails, {@code left} is returned unchanged.
     */
    public static JSONObject merge(JSONObject left, JSONObject right) {
        JSONObject mergedDoc = left;

        try {
            // Copying left by round-tripping it through its string form leaves the caller's object
            // untouched. Values from right overwrite same-named keys.
            JSONObject doc = new JSONObject(left.toString());
            for (Iterator i = right.keys(); i.hasNext(); ) {
                String k = (String) i.next();
                doc.put(k, right.get(k));
            }
            mergedDoc = doc;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return mergedDoc;
    }

    /*
     * Prefix all attribute keys in the provided JSONObject with the given prefix
     * and delimiter, upper-case the resulting keys and return the resulting JSONObject.
     */
    public static JSONObject prefixAttributeKeysWith(String prefix, String delimiter, JSONObject attrs) {
        // A null attrs returns an empty object, never null.
        JSONObject updatedAttrs = new JSONObject();

        if (attrs != null) {
            Iterator<String> keysIt = attrs.keys();
            while (keysIt.hasNext()) {
                String key = keysIt.next();
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix).append(delimiter).append(key);
                    // With prefix "app", delimiter "_" and key "userId", the key becomes
                    // "APP_USERID". Keys that become equal after upper-casing overwrite one
                    // another.
                    String updatedKey = sb.toString().toUpperCase();
                    updatedAttrs.put(updatedKey, attrs.opt(key));
                } catch (Exception ex) {
                    Logger.e(LOG_TAG, "Error prefixing attribute keys : " + ex.getLocalizedMessage());
                }
            }
        }

        return updatedAttrs;
    }
}
