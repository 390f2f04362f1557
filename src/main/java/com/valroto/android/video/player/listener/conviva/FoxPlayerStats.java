/*
 * Keeps a snapshot of a FoxPlayer's current position, buffered position and buffer length in
 * atomic longs. Other threads can read the snapshot without touching the player. sync() posts a
 * message to this handler, whose looper is the one passed to the constructor, and handleMessage
 * copies the three player values on that thread. The getters return the last stored values,
 * clamped at zero, and all three report 0 until the first sync has been handled.
 */
package com.valroto.android.video.player.listener.conviva;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valroto.android.video.player.FoxPlayer;

import java.util.concurrent.atomic.AtomicLong;

public class FoxPlayerStats extends Handler {
    static String TAG = "FoxPlayerStats";
    static final int UPDATE_PLAYER_CURRENT_STATS = 1;
    FoxPlayer player;

    /**
     * Written only by handleMessage on the looper thread and read by the getters from any thread.
     */
    AtomicLong playerCurrentPosition = new AtomicLong(0);
    AtomicLong playerCurrentBufferedPosition = new AtomicLong(0);
    AtomicLong playerCurrentBufferLength = new AtomicLong(0);


    /**
     * The looper decides which thread reads the player, so it should be the thread the player
     * expects to be queried on.
     */
    public FoxPlayerStats(FoxPlayer player, Looper playerLooper) {
        super(playerLooper);
        this.player = player;
    }

    public void sync(){
        obtainMessage(UPDATE_PLAYER_CURRENT_STATS).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // An exception is logged and swallowed, so values already set in this pass stay updated
        // and the rest keep their previous reading.
        try {
            switch (msg.what) {
                case UPDATE_PLAYER_CURRENT_STATS:
                    playerCurrentPosition.set(player.getCurrentPosition());
                    playerCurrentBufferedPosition.set(player.getBufferedPosition());
                    playerCurrentBufferLength.set(player.getBufferLength());
                    break;
                default:
                    Log.e(TAG, "handleMessage() Unhandled message type: " + msg.what);
            }
        }catch (Exception exp){
            android.util.Log.e("PlayerStats","error - "+exp.getMessage());
        }
    }

    public long getCurrentPosition(){
        // A negative reading such as -5 is reported as 0. The atomic is read twice, so a sync
        // landing between the reads can return the newer value.
        return (playerCurrentPosition.get() >= 0 ? playerCurrentPosition.get():0);
    }

    public long currentBufferedPosition() {
        return (playerCurrentBufferedPosition.get() >= 0? playerCurrentBufferedPosition.get():0);
    }

    public long currentBufferLength() {
        return (playerCurrentBufferLength.get() >= 0? playerCurrentBufferLength.get():0);
    }
}
