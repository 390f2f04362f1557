/*
 * Pairs one parsed ad break with the raw bytes and retry value that AdPayload keeps.
 */
package ads.vmap;

import ads.vast.AdBreak;

/** A VAST response: its adverts in one ad break. */
public class AdBreakPayload extends AdPayload {
    private final AdBreak adBreak;

    public AdBreakPayload(AdBreak adBreak, byte[] raw, int retry) {
        super(raw, retry);
        this.adBreak = adBreak;
    }

    public AdBreak getAdbreak() {
        return adBreak;
    }
}
