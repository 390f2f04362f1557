/*
 * Integer codes for custom-tab outcomes plus a name table indexed by those codes.
 */
package app.ads2;

public final class CustomTabsErrorCodes {
    public static final int CCT_NOT_SUPPORTED;
    public static final int CCT_READY;
    public static final int CONTEXT_NOT_ACTIVITY;
    public static final int ACTIVITY_NOT_FOUND;
    public static final int UNKNOWN;
    public static final String[] errorNames;

    static {
        // Index i of errorNames holds the name for code i, so errorNames[CCT_READY] is
        // "CCT_READY_TO_OPEN". Indices 0 and 5 have names but no constant, and no constant uses
        // code 5.
        String[] names = new String[7];
        CONTEXT_NOT_ACTIVITY = 1;
        CCT_NOT_SUPPORTED = 2;
        CCT_READY = 3;
        ACTIVITY_NOT_FOUND = 4;
        UNKNOWN = 6;
        names[0] = "PLATFORM_VERSION_TOO_LOW";
        names[CONTEXT_NOT_ACTIVITY] = "CONTEXT_NOT_AN_ACTIVITY";
        names[CCT_NOT_SUPPORTED] = "CCT_NOT_SUPPORTED";
        names[CCT_READY] = "CCT_READY_TO_OPEN";
        names[ACTIVITY_NOT_FOUND] = "ACTIVITY_NOT_FOUND";
        names[5] = "EMPTY_URL";
        names[UNKNOWN] = "UNKNOWN";
        errorNames = names;
    }
}
