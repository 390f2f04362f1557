/*
 * Supplies the buttons for the Cast media notification, based on the media currently loaded in the
 * Cast session. getNotificationActions builds the full list, and getCompactViewActionIndices picks
 * positions in that list for the compact view, so the two must agree on order. Live media gets
 * only stop; other media gets rewind, play/pause, forward and stop. With no session, client or
 * media, both methods return empty results.
 */
package com.valroto.android.video.player.ext.cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.cast.framework.media.NotificationActionsProvider;

public class FoxNotificationActionsProvider extends NotificationActionsProvider {
    public FoxNotificationActionsProvider(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public int[] getCompactViewActionIndices() {
        // Starts empty, so any missing step in the session chain, or an exception, leaves the
        // compact view without buttons.
        int[] idx = new int[] {};
        try {
            CastContext castContext = CastContext.getSharedInstance(getApplicationContext());
            if (!Objects.equals(castContext, null)) {
                SessionManager sessionManager = castContext.getSessionManager();
                if (!Objects.equals(sessionManager, null)) {
                    CastSession castSession = sessionManager.getCurrentCastSession();
                    if (!Objects.equals(castSession, null)) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (!Objects.equals(remoteMediaClient, null)) {
                            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                            if (!Objects.equals(mediaInfo, null)) {
                                // The indices point into getNotificationActions. For live media
                                // that list is [stop], so {0} is stop. Otherwise it is [rewind,
                                // playPause, forward, stop], and {0, 1, 2} shows the first three.
                                // Objects.equals compares the boxed stream type by value.
                                idx = Objects.equals(mediaInfo.getStreamType(), 2 /* Live */) ? new int[] { 0 } : new int[] { 0, 1, 2 };
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getCompactViewActIndice", e.getMessage() != null ? e.getMessage() : "error");
        } finally {
            // Returning from finally means the method always returns idx, and any exception thrown
            // in the catch block is discarded as well.
            return idx;
        }
    }

    @Override
    public List<NotificationAction> getNotificationActions() {
        List<NotificationAction> actions = new ArrayList<>();

        try {
            // The builders are created up front, but actions reach the list only after the whole
            // session chain resolves, so an exception before the adds leaves the list empty.
            NotificationAction playPauseAction = new NotificationAction.Builder()
                .setAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                .build();

            NotificationAction stopAction = new NotificationAction.Builder()
                .setAction("com.google.android.gms.cast.framework.action.STOP_CASTING")
                .build();

            NotificationAction rewindAction = new NotificationAction.Builder()
                .setAction("com.google.android.gms.cast.framework.action.REWIND")
                .build();

            NotificationAction forwardAction = new NotificationAction.Builder()
                .setAction("com.google.android.gms.cast.framework.action.FORWARD")
                .build();

            CastContext castContext = CastContext.getSharedInstance(getApplicationContext());

            if (!Objects.equals(castContext, null)) {
                SessionManager sessionManager = castContext.getSessionManager();
                CastSession castSession = sessionManager.getCurrentCastSession();
                if (!Objects.equals(castSession, null)) {
                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();

                    if (!Objects.equals(remoteMediaClient, null)) {
                        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();

                        if (!Objects.equals(mediaInfo, null)) {
                            // Seek and play controls are left out for live streams. Stop is added
                            // last in both cases, so its index is 0 for live media and 3 for other
                            // media.
                            if (!Objects.equals(mediaInfo.getStreamType(), 2 /* Live */)) {
                                actions.add(rewindAction);
                                actions.add(playPauseAction);
                                actions.add(forwardAction);
                            }

                            actions.add(stopAction);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getNotificationActions", e.getMessage() != null ? e.getMessage() : "error");
        } finally {
            // As above, the finally return hands back whatever was collected, even when an
            // exception was logged.
            return actions;
        }
    }
}
