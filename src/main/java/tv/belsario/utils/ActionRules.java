/*
 * Decides whether an event matches a JSON rule config and exposes the config's action parameters.
 * The config's "actionMatcher" holds one matcher object or an array of them. matches() lower-cases
 * the event's keys and tries each matcher object through checkMatcher, which tests every key's
 * regex through checkRegex. The event matches as soon as any one matcher passes.
 */
package tv.belsario.utils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to parse action rules config and execute action rules against events
 */
public class ActionRules {
    /**
     * The rule config, held as given; an empty object makes matches() return false and
     * getActionParams() return null.
     */
    private final JSONObject actionRulesConfig;

    public ActionRules(JSONObject actionRulesConfig) {
        this.actionRulesConfig = actionRulesConfig;
    }

    /**
     * Passes only if every matcher key names a String regex and the lower-cased event key holds a
     * String that the regex finds. An empty matcher object passes nothing, so it returns false.
     */
    private boolean checkMatcher(JSONObject matcherRules, JSONObject inputParams) {

        Iterator<String> keys = matcherRules.keys();
        boolean isMatched = false;
        
        while (keys.hasNext()) {
            String key = keys.next();

            Object tempMatcherRules = matcherRules.opt(key);
            if (!(tempMatcherRules instanceof String)) return false;
            String regex = (String) tempMatcherRules;

            // Only the matcher key is lower-cased here, because matches() has already lower-cased
            // the event keys; a numeric event value fails.
            Object tempInputParams = inputParams.opt(key.toLowerCase());
            if (!(tempInputParams instanceof String)) return false;

            if (!checkRegex(regex, (String)tempInputParams)) return false;

            isMatched = true;
        }

        return isMatched;
    }
    
    /**
     * Case-insensitive and uses find(), so a partial match is enough. For example, regex "play"
     * matches "AutoPlayStart".
     */
    private boolean checkRegex(String regex, String src) {
        Pattern regexPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = regexPattern.matcher(src);
        return matcher.find();
    }

    /**
     * Returns null when the config is empty or "actionParams" is missing or not an object.
     */
    public JSONObject getActionParams() {
        JSONObject actionParams = null;

        if (actionRulesConfig.length() == 0)
            return actionParams;

        Object tempActionParams = actionRulesConfig.opt("actionParams");
        if (tempActionParams instanceof JSONObject) {
            actionParams = (JSONObject)tempActionParams;
        }

        return actionParams;
    }

    public boolean matches(JSONObject event) throws JSONException {
        if (actionRulesConfig.length() == 0) {
            return false;
        }

        Object tempActionMatcher = actionRulesConfig.opt("actionMatcher");
        if (tempActionMatcher == null) return false;

        JSONArray actionMatchers;

        if (tempActionMatcher instanceof JSONArray) {
            actionMatchers = (JSONArray) tempActionMatcher;
        }
        else if (tempActionMatcher instanceof JSONObject) {
            actionMatchers = new JSONArray();

            actionMatchers.put(tempActionMatcher);
        }
        else {
            return false;
        }

        // Lower-cases the event keys so that matcher key "EventName" and event key "eventName"
        // both resolve to "eventname". Keys that differ only in case collapse into one entry.
        JSONObject transformedEvent = new JSONObject();
        Iterator<String> keys = event.keys();
        while (keys.hasNext()) {
            String key = keys.next();

            transformedEvent.put(key.toLowerCase(), event.opt(key));
        }

        int len = actionMatchers.length();
        for (int i=0; i<len; i++) {
            // Array entries that are not objects are skipped rather than failing the whole match.
            Object matcher = actionMatchers.get(i);
            if (matcher instanceof JSONObject) {
                JSONObject matcherConfig = (JSONObject)matcher;
                if (checkMatcher(matcherConfig, transformedEvent)) return true;
            }
        }

        return false;
    }
}
