// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();
    private ImaSdkFactory() { }
    public static ImaSdkFactory getInstance() { return INSTANCE; }
    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }
    public static StreamDisplayContainer createStreamDisplayContainer(ViewGroup container, VideoStreamPlayer player) {
        return new StreamDisplayContainer() { };
    }
    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new AdsLoader();
    }
    public StreamRequest createPodStreamRequest(String networkCode, String customAssetKey, String apiKey) {
        return new StreamRequest();
    }
    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new StreamRequest();
    }
}
