/*
 * Merges two comma-separated strings: commas at the edges of each are removed, and the two are
 * joined with one comma. If one side is empty, the other side is returned.
 */
package app.ads2;

import android.text.TextUtils;

public final class SettingsLegendInjector extends ValueMerger {
    // Strips leading and trailing commas; returns null when nothing but commas is left.
    public static String trimCommas(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int length = str.length();
        int i = 0;
        while (i < str.length() && str.charAt(i) == ',') {
            i++;
        }
        while (length > 0 && str.charAt(length - 1) == ',') {
            length--;
        }
        // An input made only of commas, such as ",,", leaves i at 2 and length at 0, so null is
        // returned.
        if (length < i) {
            return null;
        }
        if (i == 0 && length == str.length()) {
            return str;
        }
        return str.substring(i, length);
    }

    @Override
    public final String merge(String str, String str2) {
        String first = trimCommas(str);
        String second = trimCommas(str2);
        // For ",a," and "b," the result is "a,b"; when first is empty or null, second is returned
        // even if it is null.
        return TextUtils.isEmpty(first) ? second : TextUtils.isEmpty(second) ? first : new StringBuilder(String.valueOf(first).length() + 1 + String.valueOf(second).length()).append(first).append(",").append(second).toString();
    }
}
