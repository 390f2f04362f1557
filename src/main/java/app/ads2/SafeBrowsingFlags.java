/*
 * Registers two flags at class load but keeps only the boolean debug flag, which defaults to
 * false.
 */
package app.ads2;

public final class SafeBrowsingFlags {
    public static AdFlag<Boolean> safeBrowsingDebug;

    static {
        AdFlag.forString("gads:safe_browsing:api_key", "YOUR_SAFE_BROWSING_API_KEY");
        safeBrowsingDebug = AdFlag.forBoolean("gads:safe_browsing:debug", false);
    }
}
