/*
 * Maps an ad unit id to a replacement id using JSON rule lists keyed by template, behind a config
 * flag. Each rule's regex lists are tested through hasMatchingRegex, and every path that finds no
 * usable rule returns an empty string.
 */
package app.ads2;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitMatcher {

    // Returns the effective ad unit id of the first rule whose "including" patterns match and
    // whose "excluding" patterns do not.
    public static String findEffectiveAdUnitId(JSONObject json, String adUnitId, String templateKey) {

        ConfigFlag<Boolean> flag = ConfigFlags.EFFECTIVE_AD_UNIT_ID_ENABLED;
        // The flag is checked first, so when it is off the JSON is never read.
        if (!ConfigManager.getFlagReader().getValue(flag).booleanValue()) {
            return "";
        }
        if (json == null) {
            return "";
        }

        // A missing key or a value that is not an array gives null here, and the result is an
        // empty string.
        JSONArray rules = json.optJSONArray(templateKey);
        if (rules == null) {
            return "";
        }
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule =
                    rules.optJSONObject(i);
            // Entries that are not objects are passed over rather than ending the search.
            if (rule != null) {
                JSONArray including = rule.optJSONArray("including");
                JSONArray excluding = rule.optJSONArray("excluding");
                // A missing "including" list counts as no match, so that rule is skipped. A
                // missing "excluding" list counts as nothing excluded.
                if (hasMatchingRegex(including, adUnitId)
                        && !hasMatchingRegex(excluding, adUnitId)) {
                    // The first matching rule ends the search even when it has no id, in which
                    // case an empty string is returned.
                    return rule.optString("effective_ad_unit_id", "");
                }
            }
        }
        return "";
    }

    /**
     * Matching uses lookingAt, which anchors at the start but not the end: pattern "ab" matches
     * "abc" but not "xab". A pattern that fails to compile is reported and skipped, so later
     * patterns are still tried.
     */
    public static boolean hasMatchingRegex(JSONArray regexArray, String content) {

        if (regexArray == null || content == null) {
            return false;
        }
        for (int i = 0; i < regexArray.length(); i++) {
            String str = regexArray.optString(i);
            try {
                if (Pattern.compile(str).matcher(content).lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                wd.n_2.g().e(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
            }
        }
        return false;
    }
}
