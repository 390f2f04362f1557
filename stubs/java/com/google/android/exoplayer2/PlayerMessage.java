// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import android.os.Handler;
import android.os.Looper;
/** Delivered on its looper when send() is called; positions are not tracked by the stand-in player. */
public final class PlayerMessage {
    public interface Target { void handleMessage(int messageType, Object payload) throws ExoPlaybackException; }
    private final Target target;
    private Object payload;
    private Looper looper = Looper.getMainLooper();
    private int type;
    private int windowIndex;
    private long positionMs = C.TIME_UNSET;
    private boolean deleteAfterDelivery = true;
    PlayerMessage(Target target) { this.target = target; }
    public PlayerMessage setType(int type) { this.type = type; return this; }
    public PlayerMessage setPayload(Object payload) { this.payload = payload; return this; }
    public PlayerMessage setLooper(Looper looper) { this.looper = looper; return this; }
    public PlayerMessage setPosition(int windowIndex, long positionMs) { this.windowIndex = windowIndex; this.positionMs = positionMs; return this; }
    public PlayerMessage setDeleteAfterDelivery(boolean deleteAfterDelivery) { this.deleteAfterDelivery = deleteAfterDelivery; return this; }
    public long getPositionMs() { return positionMs; }
    public PlayerMessage send() {
        new Handler(looper).post(() -> { try { target.handleMessage(type, payload); } catch (ExoPlaybackException ignored) { } });
        return this;
    }
}
