// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
// requestStream asks no server: it answers on the main thread through the error listeners.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public interface AdsLoadedListener { void onAdsManagerLoaded(AdsManagerLoadedEvent event); }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private int requests;

    AdsLoader() { }
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) { errorListeners.add(listener); }
    public void addAdsLoadedListener(AdsLoadedListener listener) { loadedListeners.add(listener); }

    public String requestStream(StreamRequest request) {
        final AdErrorEvent error = new AdErrorEvent() {
            @Override public String toString() { return "AdErrorEvent: no IMA ad server in this build (stand-in)"; }
        };
        final List<AdErrorEvent.AdErrorListener> targets = new ArrayList<>(errorListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdErrorEvent.AdErrorListener listener : targets) listener.onAdError(error);
        });
        return "stand-in-request-" + (++requests);
    }

    public void release() {
        errorListeners.clear();
        loadedListeners.clear();
    }
}
