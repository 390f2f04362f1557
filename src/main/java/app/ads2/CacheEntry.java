/*
 * Mutable cache record of response bytes, etag, timing values and headers.
 */
package app.ads2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {
    public byte[] data;
    public String etag;
    public long fetchTime;
    public long softTtl;
    public long expiryTime;
    public long hardTtl;

    public Map<String, String> responseHeaders;

    public List<CacheHeader> entries;

    public CacheEntry() {
        // Starts non-null but immutable; assign a new map instead of calling put on this one.
        responseHeaders = Collections.emptyMap();
    }

    public final boolean isExpired() {
        return expiryTime < System.currentTimeMillis();
    }
}
