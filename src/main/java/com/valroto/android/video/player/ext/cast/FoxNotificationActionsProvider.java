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

import notification.ActionsProviderBase;

/**
 * Supplies cast notification buttons, with fewer for live streams.
 */
public class FoxNotificationActionsProvider extends ActionsProviderBase {
    public FoxNotificationActionsProvider(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Indices refer to the list from getNotificationActions: live media has only stop at index 0,
     * while other media shows rewind, play and forward at 0 to 2.
     */
    @Override
    public int[] getCompactViewActionIndices() {
        // Empty when there is no context, session, client or media, or when anything throws.
        int[] idx = new int[] {};
        try {
            CastContext castContext = CastContext.g(getApplicationContext());
            if (!Objects.equals(castContext, null)) {
                SessionManager sessionManager = castContext.e();
                if (!Objects.equals(sessionManager, null)) {
                    CastSession castSession = sessionManager.d();
                    if (!Objects.equals(castSession, null)) {
                        RemoteMediaClient remoteMediaClient = castSession.r();
                        if (!Objects.equals(remoteMediaClient, null)) {
                            MediaInfo mediaInfo = remoteMediaClient.j();
                            if (!Objects.equals(mediaInfo, null)) {
                                idx = Objects.equals(mediaInfo.v(), 2 /* Live */) ? new int[] { 0 } : new int[] { 0, 1, 2 };
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getCompactViewActIndice", e.getMessage() != null ? e.getMessage() : "error");
        } finally {
            // Returning from finally always yields idx, even after an exception.
            return idx;
        }
    }

    /**
     * The order here must stay in step with getCompactViewActionIndices.
     */
    @Override
    public List<NotificationAction> getNotificationActions() {
        List<NotificationAction> actions = new ArrayList<>();

        try {
            NotificationAction playPauseAction = new NotificationAction.Builder()
                .b("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                .a();

            NotificationAction stopAction = new NotificationAction.Builder()
                .b("com.google.android.gms.cast.framework.action.STOP_CASTING")
                .a();

            NotificationAction rewindAction = new NotificationAction.Builder()
                .b("com.google.android.gms.cast.framework.action.REWIND")
                .a();

            NotificationAction forwardAction = new NotificationAction.Builder()
                .b("com.google.android.gms.cast.framework.action.FORWARD")
                .a();

            CastContext castContext = CastContext.g(getApplicationContext());

            if (!Objects.equals(castContext, null)) {
                SessionManager sessionManager = castContext.e();
                // sessionManager is not null-checked here; a null one is caught below and returns
                // an empty list.
                CastSession castSession = sessionManager.d();
                if (!Objects.equals(castSession, null)) {
                    RemoteMediaClient remoteMediaClient = castSession.r();

                    if (!Objects.equals(remoteMediaClient, null)) {
                        MediaInfo mediaInfo = remoteMediaClient.j();

                        if (!Objects.equals(mediaInfo, null)) {
                            // Live media gets no seek or pause buttons, only stop.
                            if (!Objects.equals(mediaInfo.v(), 2 /* Live */)) {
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
            return actions;
        }
    }
}
