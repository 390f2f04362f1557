/*
 * Lenient parsers that trim their input and, instead of throwing, return null, or 0 for the int
 * and time variants.
 */
package util;

/** Number parsing for the VAST/VMAP attributes and HTTP headers. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The integer in s, or 0 when s is missing or not an integer. */
    public static int parseInt(String s) {
        Integer value = parseInteger(s);
        // "0" and unparsable text both give 0 here; parseInteger tells the two apart.
        return value == null ? 0 : value;
    }

    /** The integer in s, or null when s is missing or not an integer. */
    public static Integer parseInteger(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Only surrounding whitespace is forgiven: " 42 " gives 42, while "42.0" gives null.
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number in s, or null when s is missing or not a number. */
    public static Double parseDouble(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number in s, or null when s is missing or not a number. */
    public static Float parseFloat(String s) {
        Double value = parseDouble(s);
        // Parsed as a double first and then narrowed, so any precision beyond a float's is lost.
        return value == null ? null : value.floatValue();
    }

    /** True for "true"/"1", false for "false"/"0" (any case), else null. */
    public static Boolean parseBoolean(String s) {
        if (s == null) {
            return null;
        }
        String v = s.trim();
        // Only these exact words count once trimmed; "yes" or "2" give null.
        if (v.equalsIgnoreCase("true") || v.equals("1")) {
            return Boolean.TRUE;
        }
        if (v.equalsIgnoreCase("false") || v.equals("0")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * A VAST/VMAP time ("HH:MM:SS" or "HH:MM:SS.mmm"; fewer fields count from the seconds) in
     * milliseconds, or 0 when s is missing or not a time.
     */
    public static int parseTimeMillis(String s) {
        if (s == null) {
            return 0;
        }
        String[] parts = s.trim().split(":");
        if (parts.length > 3) {
            return 0;
        }
        double seconds = 0;
        for (String part : parts) {
            Double value = parseDouble(part);
            // One bad or negative field makes the whole time 0.
            if (value == null || value < 0) {
                return 0;
            }
            // Each earlier field is scaled by 60: "01:02:03.5" gives (1·60+2)·60+3.5 = 3723.5 s,
            // and "90" alone gives 90 s.
            seconds = seconds * 60 + value;
        }
        // Rounded to the nearest millisecond, so 3723.5 s becomes 3723500.
        return (int) Math.round(seconds * 1000);
    }
}
