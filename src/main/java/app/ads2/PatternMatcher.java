/*
 * Compiles a regex from the prefs value under ConfigKeys.matchPattern once at construction, then
 * returns the first match found in a given string.
 */
package app.ads2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class PatternMatcher {
    public final Pattern pattern;

    public PatternMatcher() {
        Pattern compiled = null;
        try {
            compiled = Pattern.compile(AdsGlobals.getPrefs().getValue(ConfigKeys.matchPattern));
        } catch (PatternSyntaxException e) {
        }
        // An invalid pattern leaves this null, and findFirstMatch then returns null for every
        // input, as it does for a null argument.
        this.pattern = compiled;
    }

    public final String findFirstMatch(String tHeaderTag) {
        if (this.pattern != null && tHeaderTag != null) {
            Matcher matcher = this.pattern.matcher(tHeaderTag);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }
}
