/*
 * Mutable holder pairing a URL string with its header map, both stored as given.
 */
package app.ads2;

import java.util.Map;

public final class UrlWithHeaders {
    public String url;
    public Map<String, String> headers;

    public UrlWithHeaders(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
