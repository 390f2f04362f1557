// Stand-in for the Google Mobile Ads SDK (not served): a banner that loads no ad, logs and keeps the request, and reports no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import java.util.Arrays;

public class PublisherAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private PublisherAdRequest lastRequest;

    public PublisherAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize[] getAdSizes() { return adSizes; }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /** The last request passed to loadAd, or null. */
    public PublisherAdRequest getLastRequest() { return lastRequest; }

    public void loadAd(PublisherAdRequest request) {
        lastRequest = request;
        Log.i("PublisherAdView", "ad asked: unit=" + adUnitId + " sizes=" + Arrays.toString(adSizes) + " " + request);
        if (adListener != null) adListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
    }
}
