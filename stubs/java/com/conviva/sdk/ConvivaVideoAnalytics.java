package com.conviva.sdk;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Conviva SDK (not served): a playback session that keeps its content info
 * (metadataInfo, null when no session is open) and logs what it is told; nothing is sent.
 */
public class ConvivaVideoAnalytics extends ConvivaExperienceAnalytics {
    private Map<String, Object> metadataInfo;
    private Object player;

    public void setPlayer(Object player) { this.player = player; }

    public Map<String, Object> getMetadataInfo() { return metadataInfo; }

    public void reportPlaybackRequested(Map<String, Object> contentInfo) {
        metadataInfo = new HashMap<>(contentInfo);
        startSession();
        Log.d("Conviva", "playback requested, session " + sessionId);
    }

    public void setContentInfo(Map<String, Object> contentInfo) {
        if (metadataInfo != null) metadataInfo.putAll(contentInfo);
    }

    public void reportPlaybackEvent(String eventName) { reportPlaybackEvent(eventName, null); }

    public void reportPlaybackEvent(String eventName, Map<String, ?> attributes) {
        Log.d("Conviva", "session " + sessionId + " event " + eventName + (attributes != null ? " " + attributes : ""));
    }

    public void reportPlaybackMetric(String metric, Object... values) {
        Log.d("Conviva", "session " + sessionId + " metric " + metric + " " + Arrays.toString(values));
    }

    public void reportPlaybackError(String error, ConvivaSdkConstants.ErrorSeverity severity) {
        Log.d("Conviva", "session " + sessionId + " " + severity + " error " + error);
    }

    public void reportPlaybackEnded() {
        metadataInfo = null;
        sessionId = -2;
    }

    public void release() {
        metadataInfo = null;
        player = null;
    }
}
