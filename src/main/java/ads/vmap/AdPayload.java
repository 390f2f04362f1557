package ads.vmap;

import java.nio.charset.StandardCharsets;

/**
 * What one analytics poll returned, parsed by {@link AdParser}: a VAST ad break
 * ({@link AdBreakPayload}) or a VMAP timeline ({@link TimelineUpdate}), with the raw response and
 * the retry period (milliseconds) the session polls with next.
 */
public abstract class AdPayload {
    private final byte[] raw;
    private final int retry;

    protected AdPayload(byte[] raw, int retry) {
        this.raw = raw;
        this.retry = retry;
    }

    public abstract boolean isVastPayload();

    public byte[] getRawBytes() {
        return raw;
    }

    /** The raw response as UTF-8 text. */
    public String getRaw() {
        return raw == null ? "" : new String(raw, StandardCharsets.UTF_8);
    }

    public int getRetry() {
        return retry;
    }
}
