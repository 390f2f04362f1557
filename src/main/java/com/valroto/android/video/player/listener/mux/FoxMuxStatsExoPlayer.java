/*
 * Reports playback to the Mux stats superclass for a FoxPlayer's ExoPlayer, but answers position
 * queries from a cached value instead of asking the player directly. The constructor builds a
 * handler on the player's application looper, then registers a frame listener that posts a refresh
 * message to it before each video frame renders. Surface size changes also report the device's
 * current orientation.
 */
package com.valroto.android.video.player.listener.mux;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valroto.android.video.player.FoxPlayer;

import java.util.concurrent.atomic.AtomicLong;

import lb.o_2;
import lb.u0_2;

import mb.j1_2;

import nd.l_2;

public class FoxMuxStatsExoPlayer extends com.mux.stats.sdk.muxstats.g_2 {

    /**
     * The position is read from the player on this handler's looper and kept in an AtomicLong, so
     * other threads can read it without locking.
     */
    public static class FoxPlayerHandler extends Handler {

        public static final int UPDATE_PLAYER_CURRENT_POSITION = 1;

        public FoxPlayer player;
        /**
         * Stays 0 until the first refresh message is handled.
         */
        public AtomicLong playerCurrentPosition = new AtomicLong(0L);

        public FoxPlayerHandler(Looper looper, FoxPlayer player) {
            super(looper);
            this.player = player;
        }

        public long getPlayerCurrentPosition() {
            return playerCurrentPosition.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PLAYER_CURRENT_POSITION:
                    playerCurrentPosition.set(player.getCurrentPosition());
                    break;
                default:
                    // Other message codes are logged and dropped, leaving the cached position
                    // unchanged.
                    Log.e("MuxStatsListener", "FoxPlayerHandler>> Unhandled message type: " + msg.what);
            }
        }
    }

    private Context context;
    public  FoxPlayerHandler playerHandler;

    public FoxMuxStatsExoPlayer(Context context, FoxPlayer foxplayer, String playerName,
                                zj.e_2 customerPlayerData, zj.f_2 customerVideoData) {
        super(context, foxplayer.getExoPlayer(), playerName, customerPlayerData, customerVideoData);
        this.context = context;

        o_2.f_2 videoComponent = foxplayer.getExoPlayer().getVideoComponent();
        // The handler must exist before the listener is registered, because every frame callback
        // posts to it.
        playerHandler = new FoxPlayerHandler(foxplayer.getExoPlayer().getApplicationLooper(), foxplayer);
        // Refresh the cached player position on the player's looper whenever a frame is about to render
        videoComponent.setVideoFrameMetadataListener(new l_2() {
            // This overload, without a MediaFormat, does the same as the one below.
            public void onVideoFrameAboutToBeRendered(long l, long l1, u0_2 format) {
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }

            @Override
            public void onVideoFrameAboutToBeRendered(long l, long l1, u0_2 format, MediaFormat mediaFormat) {
                // One message per frame, so the cached value lags rendering by the queue delay.
                playerHandler.obtainMessage(FoxPlayerHandler.UPDATE_PLAYER_CURRENT_POSITION).sendToTarget();
            }

        });
    }

    @Override
    public long getCurrentPosition() {
        // The field is null until the constructor body assigns it, so any earlier call gets 0.
        return playerHandler != null ?
                playerHandler.getPlayerCurrentPosition() :
                0L;
    }

    @Override
    public void onSurfaceSizeChanged(j1_2.a_2 eventTime, int width, int height) {
        super.onSurfaceSizeChanged(eventTime, width, height);
        // Zero and -1 sizes are skipped, so no orientation is reported for them.
        if (height != 0 && width != 0 && height != -1 && width != -1) {
            int orientation = this.context.getResources().getConfiguration().orientation;
            // These values match Android's Configuration constants: 1 is portrait, 2 is landscape,
            // 0 is undefined. Any other value reports nothing.
            if (orientation == 1) {
                orientationChange(vj.e_2.PORTRAIT);
            } else if (orientation == 2) {
                orientationChange(vj.e_2.LANDSCAPE);
            } else if (orientation == 0) {
                orientationChange(vj.e_2.UNKNOWN);
            }
        }
    }
}
