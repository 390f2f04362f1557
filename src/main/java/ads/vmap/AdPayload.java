/*
 * Both payload kinds hand their raw bytes and retry value to the protected constructor, which
 * stores them as given.
 */
package ads.vmap;

/**
 * What one analytics poll returned, parsed by {@link AdParser}: a VAST ad break
 * ({@link AdBreakPayload}) or a VMAP timeline ({@link TimelineUpdate}), with the raw response and
 * the retry period (milliseconds) the session polls with next.
 */
public abstract class AdPayload {
    /**
     * The array is kept as passed, not copied.
     */
    private final byte[] raw;
    private final int retry;

    protected AdPayload(byte[] raw, int retry) {
        this.raw = raw;
        this.retry = retry;
    }
}
