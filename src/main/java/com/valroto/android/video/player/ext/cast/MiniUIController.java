/*
 * Forwards Cast media-status, session-connected and session-ended callbacks to the hosting
 * fragment, which must implement MiniControllerListener. Each forward is skipped when the listener
 * is null. Outgoing media requests and session changes are also logged under one tag.
 */
package com.valroto.android.video.player.ext.cast;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class MiniUIController extends UIController {
    private MiniControllerListener miniControllerListener;

    public MiniUIController(Fragment fragment) {
        // This cast throws ClassCastException when the fragment does not implement
        // MiniControllerListener. A null fragment leaves the listener null, and the callbacks then
        // do nothing beyond logging.
        this.miniControllerListener = (MiniControllerListener) fragment;
    }

    @Override
    public RemoteMediaClient getRemoteMediaClient() {
        return super.getRemoteMediaClient();
    }

    @Override
    public void onMediaStatusUpdated() {
        MiniControllerListener miniControllerListener = this.miniControllerListener;
        if (miniControllerListener != null) {
            miniControllerListener.statusUpdated();
        }
    }

    @Override
    public void onSendingRemoteMediaRequest() {
        Log.d("MiniController:", "Sending remote media request ");
    }

    @Override
    public void onSessionConnected(CastSession session) {
        MiniControllerListener miniControllerListener = this.miniControllerListener;
        if (miniControllerListener != null) {
            miniControllerListener.sessionConnected();
        }
        Log.d("MiniController:", "Cast session connected");
    }

    @Override
    public void onSessionEnded() {
        Log.d("MiniController:", " Cast session  ended ");
        MiniControllerListener miniControllerListener = this.miniControllerListener;
        if (miniControllerListener != null) {
            miniControllerListener.sessionEnded();
        }
    }
}
