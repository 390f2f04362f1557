// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import com.google.android.exoplayer2.Player;
/** Posts nothing: keeps the player and the switches it is given. */
public class PlayerNotificationManager {
    public interface MediaDescriptionAdapter {
        CharSequence getCurrentContentTitle(Player player);
        PendingIntent createCurrentContentIntent(Player player);
        CharSequence getCurrentContentText(Player player);
        default CharSequence getCurrentSubText(Player player) { return null; }
        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }
    public final class BitmapCallback { public void onBitmap(Bitmap bitmap) { } }
    public interface NotificationListener { }
    private Player player;
    private com.google.android.exoplayer2.DefaultControlDispatcher controlDispatcher;
    private int smallIconResourceId;
    private boolean colorized, useStopAction, useChronometer, useNavigationActionsInCompactView, useNavigationActions = true;
    public PlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, NotificationListener notificationListener) { }
    public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId, int channelName, int channelDescription, int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter, NotificationListener notificationListener) {
        return new PlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener);
    }
    public final void setPlayer(Player player) { this.player = player; }
    public final void setControlDispatcher(com.google.android.exoplayer2.DefaultControlDispatcher controlDispatcher) { this.controlDispatcher = controlDispatcher; }
    public final void setSmallIcon(int smallIconResourceId) { this.smallIconResourceId = smallIconResourceId; }
    public final void setColorized(boolean colorized) { this.colorized = colorized; }
    public final void setUseStopAction(boolean useStopAction) { this.useStopAction = useStopAction; }
    public final void setUseChronometer(boolean useChronometer) { this.useChronometer = useChronometer; }
    public final void setUseNavigationActionsInCompactView(boolean use) { this.useNavigationActionsInCompactView = use; }
    public final void setUseNavigationActions(boolean useNavigationActions) { this.useNavigationActions = useNavigationActions; }
}
