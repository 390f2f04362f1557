// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
// getVolume and getContentProgress stand here instead of in IMA's VolumeProvider/ContentProgressProvider.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

public interface VideoStreamPlayer {
    interface VideoStreamPlayerCallback { void onUserTextReceived(String userText); }
    void addCallback(VideoStreamPlayerCallback callback);
    void removeCallback(VideoStreamPlayerCallback callback);
    VideoProgressUpdate getContentProgress();
    int getVolume();
    void loadUrl(String url, List<HashMap<String, String>> subtitles);
    void onAdBreakStarted();
    void onAdBreakEnded();
    void onAdPeriodStarted();
    void onAdPeriodEnded();
    void pause();
    void resume();
    void seek(long timeMs);
}
