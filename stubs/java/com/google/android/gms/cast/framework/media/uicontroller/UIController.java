// Stand-in for the Google Cast sender framework (not served): a view controller that UIMediaController keeps told of the session and media status.
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class UIController {
    private RemoteMediaClient remoteMediaClient;

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public void onMediaStatusUpdated() {
    }

    public void onSendingRemoteMediaRequest() {
    }

    public void onSessionConnected(CastSession session) {
    }

    public void onSessionEnded() {
    }

    void attach(CastSession session) {
        remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
    }
}
