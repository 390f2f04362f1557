/*
 * Static holder. tag returns a fixed literal, and userAgent is read from the http.agent property
 * once at class load but can still be reassigned.
 */
package ads.livepause;

/** The ad SDK's log tag, default user agent and the error kinds of its HTTP transfers. */
public final class LogTag {

    /** User-Agent sent on requests that name none: the platform's HTTP agent. */
    public static String userAgent = System.getProperty("http.agent", "");

    /** Why a transfer failed; NONE when it did not. */
    public enum ProxyError { NONE, ERR_READ_STREAM, ERR_MALFORMED_URL }

    private LogTag() {
    }

    public static String tag() {
        return "AdSdk";
    }
}
