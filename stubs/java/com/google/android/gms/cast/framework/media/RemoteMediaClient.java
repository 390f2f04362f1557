// Stand-in for the Google Cast sender framework (not served): the receiver's player as the sender sees it. No device plays and no item is loaded here: play, pause and seek act only on a loaded item.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    public interface Listener {
        void onStatusUpdated();

        default void onSendingRemoteMediaRequest() {
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = PLAYER_STATE_IDLE;

    public RemoteMediaClient() {
    }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void removeListener(Listener listener) { listeners.remove(listener); }

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public boolean isPlaying() { return playerState == PLAYER_STATE_PLAYING; }

    public boolean isPaused() { return playerState == PLAYER_STATE_PAUSED; }

    public boolean isBuffering() { return playerState == PLAYER_STATE_BUFFERING; }

    public long getStreamDuration() { return mediaInfo != null ? mediaInfo.getStreamDuration() : 0; }

    public void play() { if (mediaInfo != null) change(PLAYER_STATE_PLAYING); }

    public void pause() { if (mediaInfo != null) change(PLAYER_STATE_PAUSED); }

    public void togglePlayback() {
        if (isPlaying()) pause(); else play();
    }

    public void seek(long positionMs) {
        if (mediaInfo == null) {
            return;
        }
        change(playerState);
    }

    private void change(int state) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSendingRemoteMediaRequest();
        }
        playerState = state;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }
}
