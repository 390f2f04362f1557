package util;

/** Number parsing for the VAST/VMAP attributes and HTTP headers. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The integer in s, or 0 when s is missing or not an integer. */
    public static int parseInt(String s) {
        Integer value = parseInteger(s);
        return value == null ? 0 : value;
    }

    /** The integer in s, or null when s is missing or not an integer. */
    public static Integer parseInteger(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
