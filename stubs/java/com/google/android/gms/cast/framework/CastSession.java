// Stand-in for the Google Cast sender framework (not served): a session with one device - connected state, its media client and the custom-namespace messages sent to the receiver (kept, not sent anywhere).
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CastSession {
    private final String sessionId = UUID.randomUUID().toString();
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final List<String[]> sentMessages = new ArrayList<>();
    private boolean connected = true;

    CastSession(Context context, String deviceName) {
    }

    public boolean isConnected() { return connected; }

    public String getSessionId() { return sessionId; }

    /** The media client while connected, else null. */
    public RemoteMediaClient getRemoteMediaClient() { return connected ? remoteMediaClient : null; }

    public void sendMessage(String namespace, String message) {
        if (!connected) {
            throw new IllegalStateException("Session is not connected");
        }
        sentMessages.add(new String[] {namespace, message});
    }

    /** The custom messages sent so far, each {namespace, message}. */
    public List<String[]> getSentMessages() { return new ArrayList<>(sentMessages); }

    void end() { connected = false; }
}
