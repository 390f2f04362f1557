/*
 * Carries one VMAP parse result alongside the raw bytes and retry value held by AdPayload. Every
 * field is set once, in the constructor.
 */
package ads.vmap;

import java.util.Date;
import java.util.List;

import ads.vast.AdBreak;

/**
 * A VMAP response: the stream's ad breaks, and the stream (yospace:Stream) they belong to: id,
 * duration in milliseconds, URL domain and suffix, and its program-date-time window.
 */
public class TimelineUpdate extends AdPayload {
    /**
     * The list and both Dates are kept as passed, not copied, so later changes the caller makes to
     * them show here.
     */
    private final List<AdBreak> adBreaks;
    private final String streamId;
    /**
     * As an int of milliseconds, the duration tops out near 24.8 days.
     */
    private final int duration;
    private final String urlDomain;
    private final String urlSuffix;
    private final Date pdtStart;
    private final Date pdtEnd;

    public TimelineUpdate(List<AdBreak> adBreaks, String streamId, int duration, String urlDomain, String urlSuffix,
                          Date pdtStart, Date pdtEnd, byte[] raw, int retry) {
        super(raw, retry);
        this.adBreaks = adBreaks;
        this.streamId = streamId;
        this.duration = duration;
        this.urlDomain = urlDomain;
        this.urlSuffix = urlSuffix;
        this.pdtStart = pdtStart;
        this.pdtEnd = pdtEnd;
    }
}
