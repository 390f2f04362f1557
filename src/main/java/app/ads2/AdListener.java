/*
 * Callback contract for an ad's events: click, visibility change, failure, mute, load, reward and
 * impression.
 */
package app.ads2;

public interface AdListener {
    void onAdClicked();

    void onAdVisibilityChanged(boolean visibility, int coordinates);

    void onAdFailed(AdFailure error);

    void onAdMuted(boolean muted);

    void onAdLoaded(AdContent ad, Object o);

    void onAdReward(AdReward reward);

    void onAdImpression(AdImpression impression, com.google.android.gms.internal.ads.ex impressionData);
}
