// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

/**
 * Inflates the layout named by its app:player_layout_id attribute (as ExoPlayer's PlayerView
 * does) and holds the player, a video surface and the controller settings; renders nothing.
 */
public class PlayerView extends FrameLayout {
    private final SurfaceView videoSurfaceView;
    private Player player;
    private boolean keepContentOnPlayerReset;
    private ErrorMessageProvider<?> errorMessageProvider;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;
    private DefaultControlDispatcher controlDispatcher;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "player_layout_id", 0);
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this);
        videoSurfaceView = new SurfaceView(context);
        addView(videoSurfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public View getVideoSurfaceView() { return videoSurfaceView; }
    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) { this.keepContentOnPlayerReset = keepContentOnPlayerReset; }
    public void setErrorMessageProvider(ErrorMessageProvider<?> errorMessageProvider) { this.errorMessageProvider = errorMessageProvider; }
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) { this.controllerVisibilityListener = listener; }
    public void setControlDispatcher(DefaultControlDispatcher controlDispatcher) { this.controlDispatcher = controlDispatcher; }
    public void setUseController(boolean useController) { this.useController = useController; }
    public boolean getUseController() { return useController; }
    private CharSequence customErrorMessage;
    private long[] extraAdGroupTimesMs;
    private boolean[] extraPlayedAdGroups;
    private boolean controllerShown;
    public void setCustomErrorMessage(CharSequence message) { this.customErrorMessage = message; }
    public void setExtraAdGroupMarkers(long[] extraAdGroupTimesMs, boolean[] extraPlayedAdGroups) {
        this.extraAdGroupTimesMs = extraAdGroupTimesMs; this.extraPlayedAdGroups = extraPlayedAdGroups;
    }
    public void showController() { controllerShown = true; if (controllerVisibilityListener != null) controllerVisibilityListener.onVisibilityChange(VISIBLE); }
    public void hideController() { controllerShown = false; if (controllerVisibilityListener != null) controllerVisibilityListener.onVisibilityChange(GONE); }
    /** Moves the player from one view to the other. */
    public static void switchTargetView(Player player, PlayerView oldPlayerView, PlayerView newPlayerView) {
        if (oldPlayerView == newPlayerView) return;
        if (newPlayerView != null) newPlayerView.setPlayer(player);
        if (oldPlayerView != null) oldPlayerView.setPlayer(null);
    }
}
