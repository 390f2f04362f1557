/*
 * Small string helpers for zero-padding numbers, formatting durations and clipping text.
 */
package tv.belsario.utils;


public class StringUtils {

    public static String padZero(int value) {
        return (value <= 9 ? "0" : "") + value;
    }

    public static String subString(String srcString, int len) {
        String subString = "";

        // A null source gives an empty result, and a len larger than the string returns the whole
        // string.
        if (srcString != null) {
            subString = srcString.substring(0, Math.min(len, srcString.length()));
        }

        return subString;
    }

    public static String getDisplayTimeText(int currentTimeMillis) {
        String retValue;

        // Example: 3725000 ms gives 3725 s, so secs is 5 and mins is 62, which splits into 1 hour
        // and 2 minutes, shown as 1:02:05. By contrast, 125000 ms shows as 2:05 with no hour part.
        int totalSecs = currentTimeMillis / 1000;
        int secs = totalSecs % 60;
        int mins = totalSecs / 60;

        int displayMins = mins % 60;
        int displayHours = mins / 60;

        if (displayHours > 0) {
            retValue = String.valueOf(displayHours) + ":"
                    + padZero(displayMins) + ":" + padZero(secs);
        } else {
            retValue = String.valueOf(displayMins) + ":"
                    + padZero(secs);
        }

        return retValue;
    }
}
